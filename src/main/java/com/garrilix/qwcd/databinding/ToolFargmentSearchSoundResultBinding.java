/*
 * Binds tool_fargment_search_sound_result, the sound search results page: the list of sounds found.
 * Variables: viewModel, clickHandler, stored for the page; no expression reads them. The static
 * inflate and bind overloads all resolve to tool_fargment_search_sound_result.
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
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundResultFragment;
import com.garrilix.cdwtn.viewmodel.ToolSearchSoundResultViewModel;
import com.garrilix.qwcd.R;

/**
 * Abstract base for the sound search results. The concrete subclass implements the two setters,
 * and the getters return whatever was last stored.
 */
public abstract class ToolFargmentSearchSoundResultBinding extends ViewDataBinding {
  /**
   * Final, assigned once from the view the subclass mapped, so it stays the same list for the
   * binding's life.
   */
  @NonNull
  public final RecyclerView rvSoundSearch;

  @Bindable
  protected ToolSearchSoundResultViewModel mViewModel;

  /**
   * Stored by the subclass's setClickHandler and returned by getClickHandler unchanged.
   */
  @Bindable
  protected ToolSearchSoundResultFragment.RingtoneSettingsNavigator mClickHandler;

  /**
   * The local field count is handed to ViewDataBinding, which keeps one weak listener slot per
   * observable field.
   */
  protected ToolFargmentSearchSoundResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSoundSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSoundSearch = rvSoundSearch;
  }

  /**
   * Abstract, so the subclass controls whether setting it schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ToolSearchSoundResultViewModel viewModel);

  @Nullable
  public ToolSearchSoundResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable ToolSearchSoundResultFragment.RingtoneSettingsNavigator clickHandler);

  @Nullable
  public ToolSearchSoundResultFragment.RingtoneSettingsNavigator getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses DataBindingUtil's default component, which is null when none has been registered.
   */
  @NonNull
  public static ToolFargmentSearchSoundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentSearchSoundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false lets root, if non-null, only provide layout
    // parameters.
    return ViewDataBinding.<ToolFargmentSearchSoundResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_sound_result, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentSearchSoundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentSearchSoundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflate: the root view gets no layout parameters from a container.
    return ViewDataBinding.<ToolFargmentSearchSoundResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_sound_result, null, false, component);
  }

  public static ToolFargmentSearchSoundResultBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentSearchSoundResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tool_fargment_search_sound_result tree, or the cast to this
    // binding type fails.
    return (ToolFargmentSearchSoundResultBinding)bind(component, view, R.layout.tool_fargment_search_sound_result);
  }
}
