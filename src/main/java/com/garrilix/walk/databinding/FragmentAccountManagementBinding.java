/*
 * Binds fragment_account_management, the account page: the included title bar (titleLayout), the
 * destroy-account row and the exit row. Variable: click, the page's DialogActions, which the two
 * rows call.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.AccountManagementFragment;

/**
 * Abstract binding for the account page, implemented by FragmentAccountManagementBindingImpl.
 * Callers get instances only through the static inflate and bind methods, which all resolve to
 * R.layout.fragment_account_management.
 */
public abstract class FragmentAccountManagementBinding extends ViewDataBinding {
  @NonNull
  public final ToolTitleBarBinding titleLayout;

  @NonNull
  public final TextView tvDestroyAccount;

  @NonNull
  public final TextView tvExitApp;

  /**
   * The subclass's setClick writes this field. The Impl's click callbacks read it at tap time, and
   * while it is null the two rows do nothing when tapped.
   */
  @Bindable
  protected AccountManagementFragment.DialogActions mClick;

  /**
   * Receives views the subclass has already found by slot. _localFieldCount is 1 from the Impl,
   * and that one observed field is the included titleLayout.
   */
  protected FragmentAccountManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolTitleBarBinding titleLayout, TextView tvDestroyAccount,
      TextView tvExitApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvDestroyAccount = tvDestroyAccount;
    this.tvExitApp = tvExitApp;
  }

  /**
   * In the Impl this stores the value, sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setClick(@Nullable AccountManagementFragment.DialogActions click);

  @Nullable
  public AccountManagementFragment.DialogActions getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root (attached only if attachToRoot) and returns
    // the binding made for it.
    return ViewDataBinding.<FragmentAccountManagementBinding>inflateInternal(inflater, R.layout.fragment_account_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the root view's own layout params until it is
    // added somewhere.
    return ViewDataBinding.<FragmentAccountManagementBinding>inflateInternal(inflater, R.layout.fragment_account_management, null, false, component);
  }

  public static FragmentAccountManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_account_management, or the cast or bind fails.
    return (FragmentAccountManagementBinding)bind(component, view, R.layout.fragment_account_management);
  }
}
