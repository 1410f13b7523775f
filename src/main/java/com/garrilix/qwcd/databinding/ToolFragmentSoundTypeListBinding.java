/*
 * Binds the tool_fragment_sound_type_list layout and exposes its refresh layout and RecyclerView
 * as final fields. It offers static ways to inflate the layout or to attach to a view that is
 * already inflated. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates the views and implements
 * setViewModel.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.cdwtn.viewmodel.SoundTypeListViewModel;
import com.garrilix.qwcd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentSoundTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeRecyclerView rvSound;

  /**
   * Receives views the subclass has already located. _localFieldCount goes straight to
   * ViewDataBinding and sets how many observable slots the binding can track.
   */
  protected ToolFragmentSoundTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, ShapeRecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  public abstract void setViewModel(@Nullable SoundTypeListViewModel viewModel);

  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is true,
    // the inflated view is also added to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_sound_type_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // params. The caller must add getRoot() to a container itself.
    return ViewDataBinding.<ToolFragmentSoundTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_sound_type_list, null, false, component);
  }

  public static ToolFragmentSoundTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSoundTypeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from tool_fragment_sound_type_list, because bind
    // looks up the binding by that layout id.
    return (ToolFragmentSoundTypeListBinding)bind(component, view, R.layout.tool_fragment_sound_type_list);
  }
}
