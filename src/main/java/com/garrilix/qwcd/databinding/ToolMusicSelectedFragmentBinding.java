/*
 * Declares the typed binding for the tool_music_selected_fragment layout: the included tool_title_bar (titleBar) and
 * the list rvMusicSelected, plus the bindable ToolMusicSelectedViewModel and SelectedClickHandler (click). The static inflate and bind factories
 * all resolve to tool_music_selected_fragment through ViewDataBinding.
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

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.cdwtn.ui.fragment.ToolMusicSelectedFragment;
import com.garrilix.cdwtn.viewmodel.ToolMusicSelectedViewModel;
import com.garrilix.qwcd.R;

/**
 * Abstract: the Impl supplies the two setters and the binding pass, while this class keeps the
 * final references to the list and the included title bar.
 */
public abstract class ToolMusicSelectedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMusicSelected;

  /**
   * This is not a View but the included tool_title_bar's own binding, so its views are reached
   * through it; the Impl registers it as a contained binding that is rebound with this one.
   */
  @NonNull
  public final ToolTitleBarBinding titleBar;

  /**
   * Held as given; getViewModel returns it, and it is null until set.
   */
  @Bindable
  protected ToolMusicSelectedViewModel mViewModel;

  /**
   * The Impl's setClick only stores this, so changing it later triggers no rebind.
   */
  @Bindable
  protected ToolMusicSelectedFragment.SelectedClickHandler mClick;

  /**
   * Views come from the Impl's mapped bindings array; the Impl passes _localFieldCount 1, because
   * the title bar is its one watched field.
   */
  protected ToolMusicSelectedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMusicSelected, ToolTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusicSelected = rvMusicSelected;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ToolMusicSelectedViewModel viewModel);

  @Nullable
  public ToolMusicSelectedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ToolMusicSelectedFragment.SelectedClickHandler click);

  @Nullable
  public ToolMusicSelectedFragment.SelectedClickHandler getClick() {
    return mClick;
  }

  /**
   * Default-component form of the four-argument inflate; with attachToRoot true the inflated
   * layout is added to root.
   */
  @NonNull
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates tool_music_selected_fragment and returns its binding, cast to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMusicSelectedFragmentBinding>inflateInternal(inflater, R.layout.tool_music_selected_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolMusicSelectedFragmentBinding>inflateInternal(inflater, R.layout.tool_music_selected_fragment, null, false, component);
  }

  /**
   * Binds an already inflated tool_music_selected_fragment view with the default component instead
   * of inflating one.
   */
  public static ToolMusicSelectedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMusicSelectedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup for this layout id yields a ToolMusicSelectedFragmentBinding.
    return (ToolMusicSelectedFragmentBinding)bind(component, view, R.layout.tool_music_selected_fragment);
  }
}
