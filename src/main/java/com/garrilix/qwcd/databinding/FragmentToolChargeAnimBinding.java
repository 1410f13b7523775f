/*
 * Binds the fragment_tool_charge_anim layout: a TextureView for the charging animation video. The
 * layout has no variables, and no fragment in the tree inflates it; only DataBinderMapperImpl
 * lists it.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.R;

public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  /**
   * Filled once in the constructor from the slot mapped to the textureVideo id and final, so it
   * refers to the same view for the binding's whole life.
   */
  @NonNull
  public final TextureView textureVideo;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the Impl passes 0.
   */
  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextureView textureVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureVideo = textureVideo;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, then goes through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and, through the generated mapper, returns the
    // matching binding; attachToRoot has no effect when root is null.
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached tree that the caller must add to a parent itself.
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, null, false, component);
  }

  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolChargeAnimBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper matches the view's layout tag against this id, so the view must have been
    // inflated from fragment_tool_charge_anim.
    return (FragmentToolChargeAnimBinding)bind(component, view, R.layout.fragment_tool_charge_anim);
  }
}
