/*
 * Binds tool_fragment_battery_voice_setting_detail, the list of voices for one charging event: the
 * default-voice row sends clicks to the ClickHandler (useDefaultSound) and its check mark shows
 * while viewModel.loading is true. The static inflate and bind overloads all resolve to
 * tool_fragment_battery_voice_setting_detail.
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
import com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingDetailFragment;
import com.garrilix.cdwtn.viewmodel.ToolBatteryVoiceSettingDetailViewModel;
import com.garrilix.qwcd.R;

/**
 * Holds rvBatteryVoice plus the two bindable variables; the concrete subclass decides how each
 * setter schedules a rebind.
 */
public abstract class ToolFragmentBatteryVoiceSettingDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBatteryVoice;

  /**
   * The concrete binding reads this on each pass to find the loading LiveData; null makes the
   * check mark GONE.
   */
  @Bindable
  protected ToolBatteryVoiceSettingDetailViewModel mViewModel;

  /**
   * Read only when the default-voice row is clicked, so it can be replaced without a rebind taking
   * effect.
   */
  @Bindable
  protected ToolBatteryVoiceSettingDetailFragment.ClickHandler mClick;

  /**
   * The concrete subclass passes 1 here, the slot used to observe viewModel.loading.
   */
  protected ToolFragmentBatteryVoiceSettingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBatteryVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBatteryVoice = rvBatteryVoice;
  }

  /**
   * The concrete setter marks flag 0x2 and requests a rebind, so the loading observer is
   * re-registered against the new model.
   */
  public abstract void setViewModel(@Nullable ToolBatteryVoiceSettingDetailViewModel viewModel);

  @Nullable
  public ToolBatteryVoiceSettingDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete setter marks flag 0x4 and requests a rebind.
   */
  public abstract void setClick(@Nullable ToolBatteryVoiceSettingDetailFragment.ClickHandler click);

  @Nullable
  public ToolBatteryVoiceSettingDetailFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentBatteryVoiceSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always this binding type for
    // tool_fragment_battery_voice_setting_detail.
    return ViewDataBinding.<ToolFragmentBatteryVoiceSettingDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_battery_voice_setting_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentBatteryVoiceSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<ToolFragmentBatteryVoiceSettingDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_battery_voice_setting_detail, null, false, component);
  }

  public static ToolFragmentBatteryVoiceSettingDetailBinding bind(@NonNull View view) {
    // The view passed must be a tool_fragment_battery_voice_setting_detail root, since that layout
    // id is what bind is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentBatteryVoiceSettingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed selects this binding class.
    return (ToolFragmentBatteryVoiceSettingDetailBinding)bind(component, view, R.layout.tool_fragment_battery_voice_setting_detail);
  }
}
