/*
 * Declares the typed binding for the tool_fragment_main layout. It exposes three FrameLayouts,
 * three RecyclerViews, a ShapeConstraintLayout and an XBanner as fields, plus a bindable
 * navigator. The static inflate and bind factories all resolve to tool_fragment_main through
 * ViewDataBinding, and the concrete subclass hands the found views to the protected constructor.
 * In that subclass, setClickProxy stores navigator, which supplies the actions the layout's click
 * handlers call.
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

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.cdwtn.ui.fragment.ToolMainFragment;
import com.garrilix.cdwtn.viewmodel.ToolMainViewModel;
import com.stx.xhb.androidx.XBanner;

public abstract class ToolFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final FrameLayout layoutCenter;

  @NonNull
  public final RecyclerView bottomMusicList;

  @NonNull
  public final RecyclerView centerMusicList;

  @NonNull
  public final RecyclerView topMusicList;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final XBanner banner;

  /**
   * The subclass's click handler reads this field when a click happens. While it is null, clicks
   * do nothing.
   */
  @Bindable
  protected ToolMainFragment.ToolMainNavigator navigator;

  @Bindable
  protected ToolMainViewModel mViewModel;

  /**
   * appCompatImageView, shapeConstraintLayout3 and shapeConstraintLayout4 are accepted but not
   * kept. xBanner is stored under the name banner.
   */
  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, FrameLayout layoutLeft, FrameLayout layoutRight,
      FrameLayout layoutCenter, RecyclerView bottomMusicList, RecyclerView centerMusicList,
      RecyclerView topMusicList, ShapeConstraintLayout shapeLayout,
      ShapeConstraintLayout shapeConstraintLayout3, ShapeConstraintLayout shapeConstraintLayout4,
      XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutCenter = layoutCenter;
    this.bottomMusicList = bottomMusicList;
    this.centerMusicList = centerMusicList;
    this.topMusicList = topMusicList;
    this.shapeLayout = shapeLayout;
    this.banner = xBanner;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  @Nullable
  public ToolMainViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickProxy(@Nullable ToolMainFragment.ToolMainNavigator clickProxy);

  @Nullable
  public ToolMainFragment.ToolMainNavigator getClickProxy() {
    return navigator;
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_main, null, false, component);
  }

  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from tool_fragment_main.
    return (ToolFragmentMainBinding)bind(component, view, com.garrilix.qwcd.R.layout.tool_fragment_main);
  }
}
