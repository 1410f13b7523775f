/*
 * Binds dialog_game_task, the game-task sheet: two tabs, the task list under a pull-to-refresh, and loading / empty / error views. Variables: retryListener, type (1 or 2, the tab shown), vm, click (the tabs' handler), result (the list request's state).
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
 * Declares the views and variables of dialog_game_task. DialogGameTaskBindingImpl implements the
 * abstract setters, which record each change and schedule a rebind; the getters here just return
 * the value last stored.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  /**
   * The seven view fields are final. The constructor fills them once from the inflated layout, and
   * they never change after that.
   */
  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final android.widget.TextView errorView;

  @NonNull
  public final android.widget.TextView loadingView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvTabFirst;

  @NonNull
  public final android.widget.TextView tvTabSecond;

  /**
   * DialogGameTaskBindingImpl writes these fields in its setters, together with the matching dirty
   * bit, so executeBindings knows which views to refresh.
   */
  @Bindable
  protected com.garrilix.common.network.Retryable mRetryListener;

  /**
   * Picks the highlighted tab: 1 marks the first and 2 the second. Null or any other value
   * highlights neither.
   */
  @Bindable
  protected java.lang.Integer mType;

  @Bindable
  protected com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mVm;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TypeTabListener mClick;

  @Bindable
  protected com.garrilix.common.network.ResultWrapper mResult;

  /**
   * _localFieldCount is the number of observable fields the binding watches;
   * DialogGameTaskBindingImpl passes 0.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyView,
      android.widget.TextView errorView,
      android.widget.TextView loadingView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      android.widget.TextView tvTabFirst,
      android.widget.TextView tvTabSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTabFirst = tvTabFirst;
    this.tvTabSecond = tvTabSecond;
  }

  public abstract void setRetryListener(@Nullable com.garrilix.common.network.Retryable retryListener);

  @Nullable
  public com.garrilix.common.network.Retryable getRetryListener() {
    return mRetryListener;
  }

  public abstract void setType(@Nullable java.lang.Integer type);

  @Nullable
  public java.lang.Integer getType() {
    return mType;
  }

  public abstract void setVm(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel vm);

  @Nullable
  public com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TypeTabListener click);

  @Nullable
  public com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TypeTabListener getClick() {
    return mClick;
  }

  public abstract void setResult(@Nullable com.garrilix.common.network.ResultWrapper result);

  @Nullable
  public com.garrilix.common.network.ResultWrapper getResult() {
    return mResult;
  }

  /**
   * Inflates R.layout.dialog_game_task with the default binding component. With attachToRoot true,
   * the layout is also added to root.
   */
  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given component; the shorter overloads pass the default component here.
   */
  @NonNull
  @Deprecated
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the caller must add the root view itself, and the root's
   * layout attributes are not resolved against a container.
   */
  @NonNull
  @Deprecated
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_game_task. The cast holds only for a view of that
   * layout.
   */
  public static DialogGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGameTaskBinding)bind(component, view, R.layout.dialog_game_task);
  }
}
