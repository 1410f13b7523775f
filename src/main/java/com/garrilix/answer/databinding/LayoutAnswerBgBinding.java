/*
 * Binds layout_answer_bg, the quiz home's background; no views or variables of its own.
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
 * Provides only the factory methods below. With no variables or view fields, a binding here just
 * holds the inflated root.
 */
public abstract class LayoutAnswerBgBinding extends ViewDataBinding {
  /**
   * Reached only through a subclass constructor; callers use inflate or bind instead.
   */
  protected LayoutAnswerBgBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAnswerBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the background to root; false uses root
    // only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAnswerBgBinding>inflateInternal(inflater, R.layout.layout_answer_bg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAnswerBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false, matching the parentless overload above.
    return ViewDataBinding.<LayoutAnswerBgBinding>inflateInternal(inflater, R.layout.layout_answer_bg, null, false, component);
  }

  public static LayoutAnswerBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnswerBgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_answer_bg, and the lookup result is cast to this type.
    return (LayoutAnswerBgBinding)bind(component, view, R.layout.layout_answer_bg);
  }
}
