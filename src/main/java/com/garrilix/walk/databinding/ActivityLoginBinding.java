/*
 * Binds the activity_login layout: the status-bar frame, the new-user money badge, the Alipay and
 * WeChat login buttons, the skip button and the agreement row. The layout has no variables.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Holds a final reference to each view with an id in activity_login and offers static ways to
 * inflate that layout or to attach to a tree already inflated from it. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_login, and each bind overload ends in
 * the library's bind lookup for that layout, so all of them return the layout's concrete binding
 * typed as this class. The fields are final and set once in the constructor, so a binding never
 * points at a different view later.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView dctvAlipayLogin;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final Group gpWechatLogin;

  @NonNull
  public final ImageView ivNewMoneyAnim;

  @NonNull
  public final LinearLayout llNewMoney;

  @NonNull
  public final ConstraintLayout sclWechatLogin;

  @NonNull
  public final TextView tvBtnJump;

  @NonNull
  public final TextView tvNewMoney;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Views arrive in the alphabetical order of the fields, which a subclass must follow when it
   * passes slots from its lookup array; _localFieldCount is the number of observable fields the
   * library tracks for this binding.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAgree, TextView dctvAlipayLogin, FrameLayout flStatusBar, Group gpWechatLogin,
      ImageView ivNewMoneyAnim, LinearLayout llNewMoney, ConstraintLayout sclWechatLogin,
      TextView tvBtnJump, TextView tvNewMoney, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgree = cbAgree;
    this.dctvAlipayLogin = dctvAlipayLogin;
    this.flStatusBar = flStatusBar;
    this.gpWechatLogin = gpWechatLogin;
    this.ivNewMoneyAnim = ivNewMoneyAnim;
    this.llNewMoney = llNewMoney;
    this.sclWechatLogin = sclWechatLogin;
    this.tvBtnJump = tvBtnJump;
    this.tvNewMoney = tvNewMoney;
    this.tvProtocol = tvProtocol;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null; with attachToRoot false the new
   * tree only takes root's layout params, and the caller must still add it to a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component, and null is accepted.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params in the XML are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * Attaches to a view inflated from activity_login, using the default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
