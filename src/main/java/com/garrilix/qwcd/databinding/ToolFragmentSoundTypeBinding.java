/*
 * Declares the typed binding for the tool_fragment_sound_type layout: the status-bar spacer, the
 * search box, the category indicator and the pager, plus the bindable SoundTypeViewModel (vm) and
 * ClickProxy (click). The static inflate and bind factories all resolve to
 * tool_fragment_sound_type through ViewDataBinding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment;
import com.garrilix.cdwtn.viewmodel.SoundTypeViewModel;
import com.garrilix.qwcd.R;
import com.hjq.shape.layout.ShapeLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract: the Impl subclass supplies the setters and the binding pass, while this class holds
 * the view references, which are final and assigned once in the constructor.
 */
public abstract class ToolFragmentSoundTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeLinearLayout searchLayout;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * Held as given by setVm and handed back by getVm; it is null until a view model is set.
   */
  @Bindable
  protected SoundTypeViewModel mVm;

  /**
   * Read when the search box is clicked; while it is null the click does nothing.
   */
  @Bindable
  protected ToolSoundTypeFragment.ClickProxy mClick;

  /**
   * Takes views already pulled from the Impl's mapped bindings array; _localFieldCount is how many
   * observable fields the subclass watches, and it is passed straight to ViewDataBinding.
   */
  protected ToolFragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, ShapeLinearLayout searchLayout,
      ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.searchLayout = searchLayout;
    this.vpNews = vpNews;
  }

  /**
   * Abstract so the Impl decides whether a new view model marks anything dirty or schedules a
   * rebind.
   */
  public abstract void setVm(@Nullable SoundTypeViewModel vm);

  @Nullable
  public SoundTypeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ToolSoundTypeFragment.ClickProxy click);

  @Nullable
  public ToolSoundTypeFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default component registered with DataBindingUtil and delegates to the four-argument
   * form; with attachToRoot true the inflated layout is added to root.
   */
  @NonNull
  public static ToolFragmentSoundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate overloads end here or in the two-argument form: inflateInternal inflates
   * tool_fragment_sound_type and returns its binding, cast to this type.
   */
  @NonNull
  @Deprecated
  public static ToolFragmentSoundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_sound_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ToolFragmentSoundTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSoundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_sound_type, null, false, component);
  }

  /**
   * Wraps a view already inflated from tool_fragment_sound_type instead of inflating a new one,
   * using the default component.
   */
  public static ToolFragmentSoundTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSoundTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the lookup for this layout id yields a ToolFragmentSoundTypeBinding.
    return (ToolFragmentSoundTypeBinding)bind(component, view, R.layout.tool_fragment_sound_type);
  }
}
