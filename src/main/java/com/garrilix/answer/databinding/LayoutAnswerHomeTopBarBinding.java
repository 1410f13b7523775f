/*
 * Binds layout_answer_home_top_bar, the quiz home's top bar: lives and their next-life time, the withdrawal limit, the music switch, the rules and wallet entries. No variables.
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
 * View holder for the top bar. Each public field is one view from the layout, fixed at
 * construction, and the class adds no behaviour beyond the factories.
 */
public abstract class LayoutAnswerHomeTopBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCgTarget;

  @NonNull
  public final android.widget.ImageView ivMusic;

  @NonNull
  public final android.widget.ImageView ivRedTarget;

  /**
   * ivSwitchBg is held as a FrameLayout, not an ImageView, so code using it gets only container
   * methods.
   */
  @NonNull
  public final android.widget.FrameLayout ivSwitchBg;

  /**
   * layoutSjjsb, stvRule and toTxIv are all TextViews, whatever their prefixes suggest.
   */
  @NonNull
  public final android.widget.TextView layoutSjjsb;

  @NonNull
  public final android.widget.TextView stvRule;

  @NonNull
  public final android.widget.TextView toTxIv;

  /**
   * No variable feeds tvLives or tvNextLiveTime, so their text changes only when code calls
   * setText on these fields directly.
   */
  @NonNull
  public final android.widget.TextView tvLives;

  @NonNull
  public final android.widget.TextView tvNextLiveTime;

  @NonNull
  public final android.widget.TextView tvWithdrawalLimit;

  /**
   * Parameters follow this field order rather than the layout's slot order; the Impl does the
   * mapping between the two.
   */
  protected LayoutAnswerHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCgTarget,
      android.widget.ImageView ivMusic,
      android.widget.ImageView ivRedTarget,
      android.widget.FrameLayout ivSwitchBg,
      android.widget.TextView layoutSjjsb,
      android.widget.TextView stvRule,
      android.widget.TextView toTxIv,
      android.widget.TextView tvLives,
      android.widget.TextView tvNextLiveTime,
      android.widget.TextView tvWithdrawalLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCgTarget = ivCgTarget;
    this.ivMusic = ivMusic;
    this.ivRedTarget = ivRedTarget;
    this.ivSwitchBg = ivSwitchBg;
    this.layoutSjjsb = layoutSjjsb;
    this.stvRule = stvRule;
    this.toTxIv = toTxIv;
    this.tvLives = tvLives;
    this.tvNextLiveTime = tvNextLiveTime;
    this.tvWithdrawalLimit = tvWithdrawalLimit;
  }

  @NonNull
  public static LayoutAnswerHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the bar is added to root or root
    // only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAnswerHomeTopBarBinding>inflateInternal(inflater, R.layout.layout_answer_home_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAnswerHomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes root null and attachToRoot false.
    return ViewDataBinding.<LayoutAnswerHomeTopBarBinding>inflateInternal(inflater, R.layout.layout_answer_home_top_bar, null, false, component);
  }

  public static LayoutAnswerHomeTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnswerHomeTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_answer_home_top_bar, and the lookup result is cast to
    // this type.
    return (LayoutAnswerHomeTopBarBinding)bind(component, view, R.layout.layout_answer_home_top_bar);
  }
}
