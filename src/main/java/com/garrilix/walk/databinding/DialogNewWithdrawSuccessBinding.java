/*
 * Binds dialog_new_withdraw_success, the withdraw-success dialog: its background, the way (icon and text), the congrats and money texts, the button, close and the bottom ad. Variable: clickHandler, the dialog's ClickHandler.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Exposes the eight id views of dialog_new_withdraw_success, among them adContainer, a
 * FrameLayout, and bgView, typed only as View, plus one bindable ClickHandler variable. The
 * variable is written only through the subclass's setClickHandler, and getClickHandler returns the
 * last value, which is null until one is set. Both inflate and bind use DataBindingUtil's default
 * component and return the layout's concrete binding under this type.
 */
public abstract class DialogNewWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adContainer;

  @NonNull
  public final android.view.View bgView;

  @NonNull
  public final android.widget.ImageView ivBtn;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivWay;

  @NonNull
  public final android.widget.TextView tvCongrats;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvWithdrawWay;

  /**
   * The concrete binding reads this fresh on each tap, so swapping it needs no listener change.
   */
  @Bindable
  protected com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler mClickHandler;

  /**
   * Parameters follow the alphabetical order of the fields, not the slot order a subclass uses to
   * look views up.
   */
  protected DialogNewWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainer, android.view.View bgView, android.widget.ImageView ivBtn, android.widget.ImageView ivClose, android.widget.ImageView ivWay, android.widget.TextView tvCongrats, android.widget.TextView tvMoney, android.widget.TextView tvWithdrawWay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bgView = bgView;
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.ivWay = ivWay;
    this.tvCongrats = tvCongrats;
    this.tvMoney = tvMoney;
    this.tvWithdrawWay = tvWithdrawWay;
  }

  /**
   * The concrete class stores the handler, raises a dirty bit and requests a rebind.
   */
  public abstract void setClickHandler(@Nullable com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler clickHandler);

  @Nullable
  public com.garrilix.walk.dialog.NewWithdrawSuccessDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * When attachToRoot is false, the caller adds the root to a parent.
   */
  @NonNull
  public static DialogNewWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogNewWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_new_withdraw_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from dialog_new_withdraw_success.
   */
  public static DialogNewWithdrawSuccessBinding bind(@NonNull View view) {
    return (DialogNewWithdrawSuccessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_withdraw_success);
  }
}
