/*
 * Binds tool_fargment_search_video_result, the video search results page: the grid of videos found.
 * Variables: vm, click, stored for the page; no expression reads them. The static inflate and bind
 * overloads all resolve to tool_fargment_search_video_result.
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
import com.garrilix.cdwtn.ui.fragment.ToolSearchVideoResultFragment;
import com.garrilix.cdwtn.viewmodel.ToolSearchVideoResultViewModel;
import com.garrilix.qwcd.R;

/**
 * Abstract base for the video search results. A concrete subclass chosen by layout id implements
 * setVm and setClick.
 */
public abstract class ToolFargmentSearchVideoResultBinding extends ViewDataBinding {
  /**
   * Final, set once from the view the subclass mapped, so it always refers to the same grid.
   */
  @NonNull
  public final RecyclerView rvVideoSearch;

  @Bindable
  protected ToolSearchVideoResultViewModel mVm;

  /**
   * Stored by setClick in the subclass and handed back unchanged by getClick.
   */
  @Bindable
  protected ToolSearchVideoResultFragment.ClickProxy mClick;

  /**
   * The count is passed to ViewDataBinding, which keeps one listener slot for each observable
   * field the subclass watches.
   */
  protected ToolFargmentSearchVideoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvVideoSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideoSearch = rvVideoSearch;
  }

  /**
   * Abstract; whether storing a vm also schedules a rebind is up to the subclass.
   */
  public abstract void setVm(@Nullable ToolSearchVideoResultViewModel vm);

  @Nullable
  public ToolSearchVideoResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ToolSearchVideoResultFragment.ClickProxy click);

  @Nullable
  public ToolSearchVideoResultFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Delegates with the component from DataBindingUtil.setDefaultComponent, which is null when none
   * was set.
   */
  @NonNull
  public static ToolFargmentSearchVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentSearchVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false lets root, when present, only provide layout
    // parameters.
    return ViewDataBinding.<ToolFargmentSearchVideoResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_video_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentSearchVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentSearchVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root view carries no container layout parameters.
    return ViewDataBinding.<ToolFargmentSearchVideoResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_video_result, null, false, component);
  }

  public static ToolFargmentSearchVideoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentSearchVideoResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tool_fargment_search_video_result tree, since the cast
    // expects that layout to resolve to this binding class.
    return (ToolFargmentSearchVideoResultBinding)bind(component, view, R.layout.tool_fargment_search_video_result);
  }
}
