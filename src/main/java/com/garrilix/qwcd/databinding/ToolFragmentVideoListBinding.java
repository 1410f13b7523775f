/*
 * Declares the public view fields and the bindable ProxyClick for the tool_fragment_video_list
 * layout, and offers static ways to inflate or bind it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads cast the result of
 * ViewDataBinding.bind. The abstract setters are implemented by the concrete subclass, which is
 * what those calls return.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment;
import com.garrilix.qwcd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @Bindable
  protected com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel mViewModel;

  /**
   * Written by the subclass's setProxyClick and read when ivBack is clicked; a null value means
   * back clicks do nothing.
   */
  @Bindable
  protected ToolVideoListFragment.ProxyClick mProxyClick;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 videoViewPager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views
   * arrive already looked up from the inflated layout and are stored without null checks.
   */
  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , SmartRefreshLayout refreshLayout
        , ViewPager2 videoViewPager
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.videoViewPager = videoViewPager;
  }

  /**
   * Takes a ToolVideoDetailViewModel, the same type the detail binding uses.
   */
  public abstract void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel viewModel);

  @Nullable
  public com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolVideoListFragment.ProxyClick ProxyClick);

  @Nullable
  public ToolVideoListFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied, and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, null, false, component);
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the component overload with the default component, keeping the caller's choice
    // of parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, component);
  }

  /**
   * view is expected to be the root of an inflated tool_fragment_video_list layout; the result is
   * cast to this type.
   */
  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentVideoListBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_video_list);
  }
}
