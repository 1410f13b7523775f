/*
 * Declares the public views and the bindable SearchClick handler for the tool_fragment_video_type
 * layout, and offers static inflate and bind entry points. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads cast
 * ViewDataBinding.bind. The concrete subclass implements the two abstract setters.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment;
import com.garrilix.cdwtn.viewmodel.VideoTypeViewModel;
import com.garrilix.qwcd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @Bindable
  protected VideoTypeViewModel mViewModel;

  /**
   * Typed as ToolVideoTypeFragment.SearchClick; written by setProxyClick in the subclass and read
   * when ivBack is clicked.
   */
  @Bindable
  protected ToolVideoTypeFragment.SearchClick mProxyClick;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * The four views arrive already looked up from the inflated layout, and _localFieldCount gives
   * the number of observed fields the subclass tracks.
   */
  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flTranslucent
        , ImageView ivBack
        , MagicIndicator magicIndicator
        , ViewPager2 vpNews
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  /**
   * Takes a VideoTypeViewModel.
   */
  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);

  @Nullable
  public VideoTypeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the SearchClick handler that ivBack clicks are sent to.
   */
  public abstract void setProxyClick(@Nullable ToolVideoTypeFragment.SearchClick ProxyClick);

  @Nullable
  public ToolVideoTypeFragment.SearchClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied, and the
    // caller adds the root view itself.
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, null, false, component);
  }

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attachment choice and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, root, attachToRoot, component);
  }

  /**
   * view is expected to be the root of an inflated tool_fragment_video_type layout; the result is
   * cast to this type.
   */
  public static ToolFragmentVideoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentVideoTypeBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_video_type);
  }
}
