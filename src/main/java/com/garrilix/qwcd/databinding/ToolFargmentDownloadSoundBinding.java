/*
 * Binds tool_fargment_download_sound, the downloads page: the included title bar and the list of
 * downloaded sounds. Variables: viewModel, click, stored for the page; no expression reads them.
 * The static inflate and bind overloads all resolve to tool_fargment_download_sound.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.cdwtn.ui.fragment.ToolDownloadSoundFragment;
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel;
import com.garrilix.qwcd.R;

public abstract class ToolFargmentDownloadSoundBinding extends ViewDataBinding {
  /**
   * Nested binding of the included layout, not a View; the Impl makes itself its container and
   * forwards invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final ToolTitleBarBinding includeTitle;

  /**
   * Taken from the rvMusic id; this binding gives it neither an adapter nor a layout manager.
   */
  @NonNull
  public final RecyclerView rvMusic;

  /**
   * setVariable casts to this type, so another class passed under the view-model id throws
   * ClassCastException.
   */
  @Bindable
  protected ToolMainBannerDetailViewModel mViewModel;

  /**
   * Last value given to setClick, or to setVariable under the CLICK id; null until set.
   */
  @Bindable
  protected ToolDownloadSoundFragment.RingtoneSettings mClick;

  /**
   * Parameter order, title bar then list, matches the Impl's slots 1 and 2.
   */
  protected ToolFargmentDownloadSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTitleBarBinding includeTitle,
      RecyclerView rvMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvMusic = rvMusic;
  }

  /**
   * Abstract so the Impl controls whether setting it schedules a rebind; the Impl only stores it.
   */
  public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel viewModel);

  @Nullable
  public ToolMainBannerDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable ToolDownloadSoundFragment.RingtoneSettings click);

  @Nullable
  public ToolDownloadSoundFragment.RingtoneSettings getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFargmentDownloadSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil holds as default, null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentDownloadSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and the mapper returns its Impl; attachToRoot has no
    // effect with a null root.
    return ViewDataBinding.<ToolFargmentDownloadSoundBinding>inflateInternal(inflater, R.layout.tool_fargment_download_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFargmentDownloadSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFargmentDownloadSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller attaches the root view.
    return ViewDataBinding.<ToolFargmentDownloadSoundBinding>inflateInternal(inflater, R.layout.tool_fargment_download_sound, null, false, component);
  }

  public static ToolFargmentDownloadSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFargmentDownloadSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the mapper, which matches the view's layout tag to this id, so the view
    // must come from tool_fargment_download_sound.
    return (ToolFargmentDownloadSoundBinding)bind(component, view, R.layout.tool_fargment_download_sound);
  }
}
