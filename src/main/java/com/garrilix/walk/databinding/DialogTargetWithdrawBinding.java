/*
 * Binds dialog_target_withdraw, the 1-yuan target withdraw: close, the coin, the amount and the withdraw button. Variable: clickHandler, the dialog's ClickHandler.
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
 * Exposes the four id views of dialog_target_withdraw and one bindable ClickHandler variable. The
 * variable changes only through the subclass's setClickHandler, and getClickHandler returns it,
 * which is null until set. inflate and bind use DataBindingUtil's default component and return
 * this layout's concrete binding typed as this class.
 */
public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivCoin;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvWithdraw;

  /**
   * The concrete binding reads this on every tap, so it may be replaced at any time after
   * inflation.
   */
  @Bindable
  protected com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler mClickHandler;

  /**
   * Takes views in alphabetical field order, and the subclass passes its lookup slots to match.
   */
  protected DialogTargetWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivCoin, android.widget.TextView tvAmount, android.widget.TextView tvWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCoin = ivCoin;
    this.tvAmount = tvAmount;
    this.tvWithdraw = tvWithdraw;
  }

  public abstract void setClickHandler(@Nullable com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler clickHandler);

  @Nullable
  public com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * With attachToRoot false the returned root is not yet inside root, so the caller adds it.
   */
  @NonNull
  public static DialogTargetWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogTargetWithdrawBinding>inflateInternal(inflater, R.layout.dialog_target_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTargetWithdrawBinding bind(@NonNull View view) {
    return (DialogTargetWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_target_withdraw);
  }
}
