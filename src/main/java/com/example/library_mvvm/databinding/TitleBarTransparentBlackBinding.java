/*
 * Binds the title_bar_transparent_black layout, a single TitleBar that other layouts include; the TitleBar is the root
 * and is exposed as titleBarView. The layout has no variables.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/**
 * Abstract, since the instance is built by TitleBarTransparentBlackBindingImpl through the mapper.
 * The static methods here are typed entry points that end in inflateInternal or bind.
 */
public abstract class TitleBarTransparentBlackBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBarView;

  /**
   * The Impl passes 0 for _localFieldCount because the layout has no observable variables.
   */
  protected TitleBarTransparentBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarView = titleBarView;
  }

  /**
   * Takes the default binding component. With attachToRoot true, the bar is added to root.
   */
  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.title_bar_transparent_black and binds it in one step. The type argument
    // gives the return type.
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, root, attachToRoot, component);
  }

  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBarTransparentBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result anywhere.
    return ViewDataBinding.<TitleBarTransparentBlackBinding>inflateInternal(inflater, R.layout.title_bar_transparent_black, null, false, component);
  }

  public static TitleBarTransparentBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBarTransparentBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper, which checks the tag "layout/title_bar_transparent_black_0" and
    // throws if the tag differs. The cast holds because the mapper returns the Impl for this
    // layout id.
    return (TitleBarTransparentBlackBinding)bind(component, view, R.layout.title_bar_transparent_black);
  }
}
