/*
 * Binds tool_fargment_favorite_video, the favourite-videos page: the grid of videos. Variables:
 * viewModel, clickHandler, stored for the page; no expression reads them. The static inflate and
 * bind overloads all resolve to tool_fargment_favorite_video.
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
import com.garrilix.cdwtn.ui.fragment.ToolFavoriteVideoFragment;
import com.garrilix.cdwtn.viewmodel.ToolFavoriteVideoViewModel;
import com.garrilix.qwcd.R;

/**
 * Abstract holder for the grid view and the two variables. The concrete subclass the layout
 * resolves to implements setViewModel and setClickHandler.
 */
public abstract class ToolFargmentFavoriteVideoBinding extends ViewDataBinding {
  /**
   * Final, taken from the slot the concrete binding filled when it mapped the tree, and never
   * reassigned.
   */
  @NonNull
  public final RecyclerView rvVideo;

  @Bindable
  protected ToolFavoriteVideoViewModel mViewModel;

  @Bindable
  protected ToolFavoriteVideoFragment.ClickProxy mClickHandler;

  /**
   * The count goes straight to ViewDataBinding, which reserves that many listener slots for
   * observable fields.
   */
  protected ToolFargmentFavoriteVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
  }

  /**
   * Abstract so that each concrete binding chooses whether a new value also triggers a rebind.
   */
  public abstract void setViewModel(@Nullable ToolFavoriteVideoViewModel viewModel);

  @Nullable
  public ToolFavoriteVideoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable ToolFavoriteVideoFragment.ClickProxy clickHandler);

  @Nullable
  public ToolFavoriteVideoFragment.ClickProxy getClickHandler() {
    return mClickHandler;
  }

  /**
   * Falls back to whatever DataBindingUtil.setDefaultComponent registered, which is null if
   * nothing was registered.
   */
  @NonNull
  public static ToolFargmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. With false, root only lends layout
    // parameters, and a null root lends none.
    return ViewDataBinding.<ToolFargmentFavoriteVideoBinding>inflateInternal(inflater, R.layout.tool_fargment_favorite_video, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view carries no layout parameters from a container.
    return ViewDataBinding.<ToolFargmentFavoriteVideoBinding>inflateInternal(inflater, R.layout.tool_fargment_favorite_video, null, false, component);
  }

  public static ToolFargmentFavoriteVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentFavoriteVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the layout id resolves to a different binding class, so the
    // view must be the root of this layout.
    return (ToolFargmentFavoriteVideoBinding)bind(component, view, R.layout.tool_fargment_favorite_video);
  }
}
