/*
 * Binds tool_fargment_favorite_sound, the favourite-sounds page: the list of sounds. Variables: vm,
 * click, stored for the page; no expression reads them. The static inflate and bind overloads all
 * resolve to tool_fargment_favorite_sound.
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
import com.garrilix.cdwtn.ui.fragment.ToolFavoriteSoundFragment;
import com.garrilix.cdwtn.viewmodel.ToolFavoriteSoundViewModel;
import com.garrilix.qwcd.R;

/**
 * Abstract base that holds the views and variables. The concrete subclass the layout id resolves
 * to supplies setVm, setClick and the lookup that finds the views.
 */
public abstract class ToolFargmentFavoriteSoundBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the view the concrete binding found, so it
   * points at the same RecyclerView for the binding's whole life.
   */
  @NonNull
  public final RecyclerView rvMusic;

  @Bindable
  protected ToolFavoriteSoundViewModel mVm;

  @Bindable
  protected ToolFavoriteSoundFragment.SetRingtoneAction mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. ViewDataBinding
   * keeps one listener slot for each such field.
   */
  protected ToolFargmentFavoriteSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusic = rvMusic;
  }

  /**
   * Abstract, so the subclass decides whether storing a new vm also schedules a rebind.
   */
  public abstract void setVm(@Nullable ToolFavoriteSoundViewModel vm);

  @Nullable
  public ToolFavoriteSoundViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ToolFavoriteSoundFragment.SetRingtoneAction click);

  @Nullable
  public ToolFavoriteSoundFragment.SetRingtoneAction getClick() {
    return mClick;
  }

  /**
   * Uses the component registered through DataBindingUtil.setDefaultComponent, which is null when
   * none was set.
   */
  @NonNull
  public static ToolFargmentFavoriteSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentFavoriteSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ToolFargmentFavoriteSoundBinding>inflateInternal(inflater, R.layout.tool_fargment_favorite_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentFavoriteSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentFavoriteSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root gets no layout parameters from a
    // container.
    return ViewDataBinding.<ToolFargmentFavoriteSoundBinding>inflateInternal(inflater, R.layout.tool_fargment_favorite_sound, null, false, component);
  }

  public static ToolFargmentFavoriteSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentFavoriteSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated tool_fargment_favorite_sound tree, because the cast
    // expects the layout id to resolve to this binding type.
    return (ToolFargmentFavoriteSoundBinding)bind(component, view, R.layout.tool_fargment_favorite_sound);
  }
}
