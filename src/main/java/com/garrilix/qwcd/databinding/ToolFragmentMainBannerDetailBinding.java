/*
 * Declares the typed binding for the tool_fragment_main_banner_detail layout. It exposes three of
 * the layout's views as public fields and holds a bindable view model. Its static inflate and bind
 * factories all end in ViewDataBinding's inflateInternal or bind with that layout id. A concrete
 * subclass then receives the found views through the protected constructor. That subclass also
 * supplies the view model and click proxy setters.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.cdwtn.ui.fragment.ToolMainBannerDetailFragment;
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel;

public abstract class ToolFragmentMainBannerDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final RecyclerView musicList;

  @Bindable
  protected ToolMainBannerDetailViewModel viewModel;

  @Bindable
  protected ToolMainBannerDetailFragment.SettingsWebOpener mClickProxy;

  /**
   * Receives every view the subclass found but keeps only translucentLayout, titleBar and
   * musicList. appCompatImageView2, shapeLayout and view3 are accepted and dropped, so code that
   * needs them must look them up from the root view.
   */
  protected ToolFragmentMainBannerDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView2, FrameLayout translucentLayout,
      TitleBarTransparentBlackBinding titleBar, RecyclerView musicList,
      ShapeConstraintLayout shapeLayout, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = translucentLayout;
    this.titleBar = titleBar;
    this.musicList = musicList;
  }

  public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel viewModel);

  @Nullable
  public ToolMainBannerDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickProxy(
      @Nullable ToolMainBannerDetailFragment.SettingsWebOpener clickProxy);

  @Nullable
  public ToolMainBannerDetailFragment.SettingsWebOpener getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ToolFragmentMainBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and hands off to the four-argument overload. With
    // attachToRoot true the inflated view is added to root at once, so pass false when a fragment
    // or adapter adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBannerDetailBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_main_banner_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMainBannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and layout params that a parent would
    // supply are not applied.
    return ViewDataBinding.<ToolFragmentMainBannerDetailBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_main_banner_detail, null, false, component);
  }

  public static ToolFragmentMainBannerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBannerDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view was inflated from
    // tool_fragment_main_banner_detail.
    return (ToolFragmentMainBannerDetailBinding)bind(component, view, com.garrilix.qwcd.R.layout.tool_fragment_main_banner_detail);
  }
}
