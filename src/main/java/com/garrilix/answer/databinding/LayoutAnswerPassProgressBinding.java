/*
 * Binds layout_answer_pass_progress, a running challenge's progress: levels passed of 1000 and the remaining time. No variables.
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
 * Holds the four progress views as public fields. There are no variables, so values reach these
 * views only through direct calls on the fields.
 */
public abstract class LayoutAnswerPassProgressBinding extends ViewDataBinding {
  /**
   * The only field that is not a TextView; this binding never touches its max or its progress.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * tvPassedCount and tvProgress are separate TextViews, so the count and the progress label are
   * updated independently.
   */
  @NonNull
  public final android.widget.TextView tvPassedCount;

  @NonNull
  public final android.widget.TextView tvProgress;

  /**
   * tvRemainingTime holds text only, so a countdown has to rewrite it through setText.
   */
  @NonNull
  public final android.widget.TextView tvRemainingTime;

  /**
   * The Impl passes slots 1 to 4 in exactly this parameter order.
   */
  protected LayoutAnswerPassProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar,
      android.widget.TextView tvPassedCount,
      android.widget.TextView tvProgress,
      android.widget.TextView tvRemainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvPassedCount = tvPassedCount;
    this.tvProgress = tvProgress;
    this.tvRemainingTime = tvRemainingTime;
  }

  @NonNull
  public static LayoutAnswerPassProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the view to root; false lets root only
    // set layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerPassProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAnswerPassProgressBinding>inflateInternal(inflater, R.layout.layout_answer_pass_progress, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAnswerPassProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerPassProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false, with the caller-supplied component.
    return ViewDataBinding.<LayoutAnswerPassProgressBinding>inflateInternal(inflater, R.layout.layout_answer_pass_progress, null, false, component);
  }

  public static LayoutAnswerPassProgressBinding bind(@NonNull View view) {
    // Runs the same lookup with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnswerPassProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_answer_pass_progress, and the result is cast to this
    // binding type.
    return (LayoutAnswerPassProgressBinding)bind(component, view, R.layout.layout_answer_pass_progress);
  }
}
