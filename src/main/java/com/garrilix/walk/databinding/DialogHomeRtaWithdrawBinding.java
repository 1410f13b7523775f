/*
 * Binds dialog_home_rta_withdraw, the home RTA withdraw: the money, the confirm button with its text, close. Variable: controller, the dialog's ControllerActions.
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
 * Exposes the four id views of dialog_home_rta_withdraw plus one bindable variable holding the
 * dialog's ControllerActions. The variable is written only through the subclass's setController,
 * and getController returns the last value set, which is null before any. inflate and bind both
 * use DataBindingUtil's default component and hand back the layout's concrete binding typed as
 * this class.
 */
public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout btnConfirm;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvMoney;

  /**
   * The concrete binding reads this at every tap, so replacing it changes the next tap's target
   * without re-attaching listeners.
   */
  @Bindable
  protected com.garrilix.walk.dialog.HomeRtaWithdrawDialog.ControllerActions mController;

  /**
   * Views come in alphabetical field order, which a subclass must match when it passes lookup
   * slots.
   */
  protected DialogHomeRtaWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout btnConfirm, android.widget.ImageView ivClose, android.widget.TextView tvDes, android.widget.TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvDes = tvDes;
    this.tvMoney = tvMoney;
  }

  public abstract void setController(@Nullable com.garrilix.walk.dialog.HomeRtaWithdrawDialog.ControllerActions controller);

  @Nullable
  public com.garrilix.walk.dialog.HomeRtaWithdrawDialog.ControllerActions getController() {
    return mController;
  }

  /**
   * With attachToRoot false the caller still has to add the returned root to a parent.
   */
  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, R.layout.dialog_home_rta_withdraw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogHomeRtaWithdrawBinding bind(@NonNull View view) {
    return (DialogHomeRtaWithdrawBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_home_rta_withdraw);
  }
}
