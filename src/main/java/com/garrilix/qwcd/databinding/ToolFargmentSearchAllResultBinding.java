/*
 * Binds tool_fargment_search_all_result, the combined search results: the sound list, the video
 * block and its grid. The two "more" labels send clicks to the ActionHandler (setTabOne,
 * setTabTwo); viewModel is stored for the page. The static inflate and bind overloads all resolve
 * to tool_fargment_search_all_result.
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
import com.garrilix.cdwtn.ui.fragment.ToolSearchAllResultFragment;
import com.garrilix.cdwtn.viewmodel.ToolSearchAllResultViewModel;
import com.garrilix.qwcd.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * Abstract base for the combined results. It holds three views and two variables, while the
 * concrete subclass implements the setters and wires the labels.
 */
public abstract class ToolFargmentSearchAllResultBinding extends ViewDataBinding {
  /**
   * Final sound list; the subclass passes it from bindings slot 3.
   */
  @NonNull
  public final RecyclerView rvSoundSearch;

  /**
   * Final video grid; the subclass passes it from bindings slot 5.
   */
  @NonNull
  public final RecyclerView rvVideoSearch;

  /**
   * Container for the video block, passed from slot 4. It sits last in the constructor even though
   * its slot number lies between the two lists.
   */
  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout;

  @Bindable
  protected ToolSearchAllResultViewModel mViewModel;

  /**
   * Read at click time by the subclass, not copied into a listener, so replacing it changes what
   * the next tap calls.
   */
  @Bindable
  protected ToolSearchAllResultFragment.ActionHandler mClickHandler;

  /**
   * The parameter order is sound list, video grid, container, and the subclass must pass its slots
   * in that order, not by slot number.
   */
  protected ToolFargmentSearchAllResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSoundSearch,
      RecyclerView rvVideoSearch,
      ShapeConstraintLayout shapeConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSoundSearch = rvSoundSearch;
    this.rvVideoSearch = rvVideoSearch;
    this.shapeConstraintLayout = shapeConstraintLayout;
  }

  /**
   * Abstract; the subclass only stores this value.
   */
  public abstract void setViewModel(@Nullable ToolSearchAllResultViewModel viewModel);

  @Nullable
  public ToolSearchAllResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the subclass also flags a rebind and notifies property-change callbacks when this is
   * set.
   */
  public abstract void setClickHandler(@Nullable ToolSearchAllResultFragment.ActionHandler clickHandler);

  @Nullable
  public ToolSearchAllResultFragment.ActionHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one was registered.
   */
  @NonNull
  public static ToolFargmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root, when present, only for layout
    // parameters.
    return ViewDataBinding.<ToolFargmentSearchAllResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_all_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ToolFargmentSearchAllResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_all_result, null, false, component);
  }

  public static ToolFargmentSearchAllResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentSearchAllResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tool_fargment_search_all_result tree, or the cast to this
    // binding type fails.
    return (ToolFargmentSearchAllResultBinding)bind(component, view, R.layout.tool_fargment_search_all_result);
  }
}
