/*
 * Binds the tool_title_bar layout, a single TitleBar that other layouts include; the TitleBar is the root
 * and is exposed as titleBar. The layout has no variables.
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
 * Built only as ToolTitleBarBindingImpl by the mapper. Every static method below ends in
 * inflateInternal or bind with R.layout.tool_title_bar.
 */
public abstract class ToolTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  /**
   * titleBar is the layout's root view, passed in by the Impl from binding slot 0.
   */
  protected ToolTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * Uses the app's default component. attachToRoot decides whether the bar joins root.
   */
  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One call both inflates the layout and creates its binding.
    return ViewDataBinding.<ToolTitleBarBinding>inflateInternal(inflater, R.layout.tool_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attaching, so the caller places the root view itself.
    return ViewDataBinding.<ToolTitleBarBinding>inflateInternal(inflater, R.layout.tool_title_bar, null, false, component);
  }

  public static ToolTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // An existing view is bound only if its tag is "layout/tool_title_bar_0". Any other tag throws
    // in the mapper.
    return (ToolTitleBarBinding)bind(component, view, R.layout.tool_title_bar);
  }
}
