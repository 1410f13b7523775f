/*
 * Binds the tool_fargment_charge_video layout, the charging-video list: the included title bar
 * (tool_title_bar, reached as titleBarLayout.titleBar), the frame that holds the list and the
 * empty view, and the RecyclerView of cached videos. Its two variables, the view model and the
 * click handler, are used by no expression in the layout.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.cdwtn.ui.fragment.ToolChargeVideoFragment;
import com.garrilix.cdwtn.viewmodel.ToolChargeVideoViewModel;
import com.garrilix.qwcd.R;

public abstract class ToolFargmentChargeVideoBinding extends ViewDataBinding {
  /**
   * Taken from the slot mapped to the flFragment id and final, so it refers to the same frame for
   * the binding's life.
   */
  @NonNull
  public final FrameLayout flFragment;

  /**
   * This binding sets neither an adapter nor a layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvVideo;

  /**
   * A nested binding, not a View, so its views and pending work belong to it; the Impl forwards
   * invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final ToolTitleBarBinding titleBarLayout;

  /**
   * Last value given to setViewModel, or to setVariable under the view-model id; null until set.
   */
  @Bindable
  protected ToolChargeVideoViewModel mViewModel;

  /**
   * Stored the same way under the CLICK id; nothing here calls it.
   */
  @Bindable
  protected ToolChargeVideoFragment.ClickProxy mClickHandler;

  /**
   * Argument order is frame, list, title bar, while the Impl's slots are 2, 3 and 1, so each cast
   * must pair with the right parameter.
   */
  protected ToolFargmentChargeVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flFragment, RecyclerView rvVideo,
      ToolTitleBarBinding titleBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.rvVideo = rvVideo;
    this.titleBarLayout = titleBarLayout;
  }

  /**
   * Abstract, so the Impl decides whether a new view model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ToolChargeVideoViewModel viewModel);

  @Nullable
  public ToolChargeVideoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable ToolChargeVideoFragment.ClickProxy clickHandler);

  @Nullable
  public ToolChargeVideoFragment.ClickProxy getClickHandler() {
    return mClickHandler;
  }

  @NonNull
  public static ToolFargmentChargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFargmentChargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and the mapper builds the matching Impl; attachToRoot is
    // ignored when root is null.
    return ViewDataBinding.<ToolFargmentChargeVideoBinding>inflateInternal(inflater, R.layout.tool_fargment_charge_video, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentChargeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFargmentChargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a detached tree that the caller must add itself.
    return ViewDataBinding.<ToolFargmentChargeVideoBinding>inflateInternal(inflater, R.layout.tool_fargment_charge_video, null, false, component);
  }

  public static ToolFargmentChargeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentChargeVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper checks the view's layout tag against this id, so the view must come from
    // tool_fargment_charge_video.
    return (ToolFargmentChargeVideoBinding)bind(component, view, R.layout.tool_fargment_charge_video);
  }
}
