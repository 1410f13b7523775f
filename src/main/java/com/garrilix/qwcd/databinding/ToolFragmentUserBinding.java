/*
 * Binds the tool_fragment_user layout: two text views, a header image, two RecyclerViews and a
 * translucent frame, plus the bindable view model that drives the texts. Static inflate and bind
 * overloads all resolve to tool_fragment_user. They use DataBindingUtil.getDefaultComponent()
 * unless a component is passed in. ToolFragmentUserBindingImpl implements setViewModel and
 * setProxyClick and performs the rebinding.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.cdwtn.ui.fragment.ToolUserFragment;
import com.garrilix.cdwtn.viewmodel.ToolUserViewModel;
import com.garrilix.qwcd.R;

public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TextView tvPrimary;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final RecyclerView rvMore;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvSecondary;

  /**
   * Written by setViewModel in ToolFragmentUserBindingImpl. It is read at bind time to fetch the
   * LiveData shown in tvPrimary and tvSecondary.
   */
  @Bindable
  protected ToolUserViewModel viewModel;

  @Bindable
  protected ToolUserFragment.ClickProxy proxyClick;

  /**
   * Views arrive in the order the subclass reads them from its mapped array. Two RecyclerView and
   * several TextView and AppCompatImageView parameters share types, so a reordered call still
   * compiles but silently swaps the views.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, TextView tvPrimary, AppCompatImageView ivHead, RecyclerView rvMore,
      RecyclerView rvUser, ShapeLinearLayout shapeLinearLayout, AppCompatImageView topBg,
      TextView tvSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.tvPrimary = tvPrimary;
    this.ivHead = ivHead;
    this.rvMore = rvMore;
    this.rvUser = rvUser;
    this.tvSecondary = tvSecondary;
  }

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  @Nullable
  public ToolUserViewModel getViewModel() {
    return viewModel;
  }

  /**
   * ToolFragmentUserBindingImpl reaches this through setVariable when the id equals
   * IntConstants.TWO.
   */
  public abstract void setProxyClick(@Nullable ToolUserFragment.ClickProxy proxyClick);

  @Nullable
  public ToolUserFragment.ClickProxy getProxyClick() {
    return proxyClick;
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the inflated view
    // is also added to it.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, null, false, component);
  }

  public static ToolFragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from tool_fragment_user.
    return (ToolFragmentUserBinding)bind(component, view, R.layout.tool_fragment_user);
  }
}
