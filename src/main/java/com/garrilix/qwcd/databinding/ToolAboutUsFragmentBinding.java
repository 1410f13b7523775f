/*
 * Binds tool_about_us_fragment, the about page: the included title bar and the column the page
 * fills with its rows. Variables: viewModel, stored for the page; no expression reads them. The
 * static inflate and bind overloads all resolve to tool_about_us_fragment.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.cdwtn.viewmodel.ToolAboutUsViewModel;
import com.garrilix.qwcd.R;

public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
  /**
   * Taken from the slot mapped to the aboutList id and final, so it stays the same view for the
   * life of the binding.
   */
  @NonNull
  public final LinearLayout aboutList;

  /**
   * A nested binding, not a View; the Impl forwards invalidation, pending checks and the lifecycle
   * owner to it.
   */
  @NonNull
  public final ToolTitleBarBinding titleBar;

  /**
   * Holds the last value given to setViewModel, or to setVariable under the view-model id; null
   * until then.
   */
  @Bindable
  protected ToolAboutUsViewModel mViewModel;

  /**
   * _localFieldCount reserves observable slots; the Impl passes 1, the slot its onFieldChange
   * handles for the title bar.
   */
  protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutList,
      ToolTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutList = aboutList;
    this.titleBar = titleBar;
  }

  /**
   * Abstract so the Impl decides what a new view model invalidates; here it only stores it.
   */
  public abstract void setViewModel(@Nullable ToolAboutUsViewModel viewModel);

  @Nullable
  public ToolAboutUsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app sets
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tool_about_us_fragment and returns its generated binding; with a null root,
    // attachToRoot has no effect.
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, null, false, component);
  }

  public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolAboutUsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper, which checks the view's layout tag against
    // tool_about_us_fragment.
    return (ToolAboutUsFragmentBinding)bind(component, view, R.layout.tool_about_us_fragment);
  }
}
