/*
 * Binds item_rolling_info, one row of the quiz home's withdrawal ticker. Variable item (a broadcast: nickname, money, time).
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Abstract face of the ticker row binding. ItemRollingInfoBindingImpl supplies setItem and the
 * rebinding, and callers get instances from inflate or bind below rather than from the
 * constructor.
 */
public abstract class ItemRollingInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRollingText;

  @NonNull
  public final android.widget.TextView tvRollingTime;

  @Bindable
  protected com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected ItemRollingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRollingText,
      android.widget.TextView tvRollingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRollingText = tvRollingText;
    this.tvRollingTime = tvRollingTime;
  }

  /**
   * Implementations store the broadcast, mark it dirty and schedule a rebind. A null item is
   * accepted and leaves the row's text as it was.
   */
  public abstract void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast item);

  @Nullable
  public com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. With attachToRoot true the row is added to root; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRollingInfoBinding>inflateInternal(inflater, R.layout.item_rolling_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is never attached and its layout params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRollingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRollingInfoBinding>inflateInternal(inflater, R.layout.item_rolling_info, null, false, component);
  }

  public static ItemRollingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRollingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_rolling_info, because the lookup result is cast to this
    // type.
    return (ItemRollingInfoBinding)bind(component, view, R.layout.item_rolling_info);
  }
}
