/*
 * Binds the tool_fragment_video_type_list layout, one video category's grid: a SmartRefreshLayout
 * around the RecyclerView of videos. Its one variable, the category's VideoTypeListViewModel, is
 * used by no expression in the layout.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.cdwtn.viewmodel.VideoTypeListViewModel;
import com.garrilix.qwcd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: the Impl subclass supplies setViewModel and the binding pass, while this class only
 * holds the two final view references set in the constructor.
 */
public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideo;

  /**
   * Returned as is by getViewModel; it is null until setViewModel is called.
   */
  @Bindable
  protected VideoTypeListViewModel mViewModel;

  /**
   * Views come from the Impl's mapped bindings array, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvVideo = rvVideo;
  }

  /**
   * Abstract so the Impl decides what storing a view model triggers.
   */
  public abstract void setViewModel(@Nullable VideoTypeListViewModel viewModel);

  @Nullable
  public VideoTypeListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated grid is added to
   * root.
   */
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation actually happens here: inflateInternal inflates tool_fragment_video_type_list and
   * returns its binding, cast to this type.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, null, false, component);
  }

  /**
   * Binds an already inflated tool_fragment_video_type_list view rather than inflating one, with
   * the default component.
   */
  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the lookup for this layout id returns a
    // ToolFragmentVideoTypeListBinding.
    return (ToolFragmentVideoTypeListBinding)bind(component, view, R.layout.tool_fragment_video_type_list);
  }
}
