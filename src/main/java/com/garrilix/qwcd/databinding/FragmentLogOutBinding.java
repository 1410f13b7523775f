/*
 * Binds fragment_log_out: a bare root with no views, variables or expressions. The static inflate
 * and bind overloads all resolve to fragment_log_out.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.qwcd.R;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_log_out with root supplying layout params; the view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent: same as inflating with a null root and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means the root view gets no layout params from a parent.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, component);
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_log_out, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up against fragment_log_out; the cast assumes the view was inflated from
    // that layout.
    return (FragmentLogOutBinding)bind(component, view, R.layout.fragment_log_out);
  }
}
