/*
 * Declares the view fields, the click variable and the inflate and bind entry points for the
 * music-rank screen's binding. A subclass fills the fields from its mapped views and implements
 * the two variable setters. Every static method resolves to layout tool_fragment_music_rank and
 * uses the default DataBindingComponent unless a component is passed in.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.cdwtn.ui.fragment.ToolMusicRankFragment;
import com.garrilix.cdwtn.viewmodel.ToolMusicRankViewModel;
import com.garrilix.qwcd.R;

public abstract class ToolFragmentMusicRankBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutOne;

  @NonNull
  public final FrameLayout layoutTwo;

  @NonNull
  public final FrameLayout layoutThree;

  @NonNull
  public final FrameLayout layoutFour;

  /**
   * Binding of an included layout rather than a plain view; the title bar's own views are reached
   * through it.
   */
  @NonNull
  public final ToolTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView musicList1;

  @NonNull
  public final RecyclerView musicList2;

  @NonNull
  public final RecyclerView musicList3;

  @NonNull
  public final RecyclerView musicList4;

  @Bindable
  protected ToolMusicRankFragment.RankClickHandler mClick;

  @Bindable
  protected ToolMusicRankViewModel mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass may register. The view arguments
   * arrive already cast from the subclass's mapped bindings array.
   */
  protected ToolFragmentMusicRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutOne, FrameLayout layoutTwo, FrameLayout layoutThree,
      FrameLayout layoutFour, ToolTitleBarBinding titleBar, RecyclerView musicList1,
      RecyclerView musicList2, RecyclerView musicList3, RecyclerView musicList4,
      ShapeConstraintLayout shapeConstraintLayout5, ShapeConstraintLayout shapeConstraintLayout6,
      ShapeConstraintLayout shapeConstraintLayout7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.titleBar = titleBar;
    this.musicList1 = musicList1;
    this.musicList2 = musicList2;
    this.musicList3 = musicList3;
    this.musicList4 = musicList4;
  }

  public abstract void setViewModel(@Nullable ToolMusicRankViewModel viewModel);

  @Nullable
  public ToolMusicRankViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ToolMusicRankFragment.RankClickHandler click);

  @Nullable
  public ToolMusicRankFragment.RankClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentMusicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both overloads build
    // the same binding when no component is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMusicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_music_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMusicRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMusicRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_music_rank, null, false, component);
  }

  /**
   * For a view already inflated from tool_fragment_music_rank; this returns a binding over that
   * existing view instead of inflating a new one.
   */
  public static ToolFragmentMusicRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for the view; the result is
    // then cast to this type.
    return (ToolFragmentMusicRankBinding)bind(component, view, R.layout.tool_fragment_music_rank);
  }
}
