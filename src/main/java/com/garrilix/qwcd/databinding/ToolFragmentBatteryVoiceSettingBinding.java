/*
 * Binds tool_fragment_battery_voice_setting, the charging-voice settings page: the included title
 * bar, the tab indicator and the pager of the per-event pages. No variables. The static inflate and
 * bind overloads all resolve to tool_fragment_battery_voice_setting.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.qwcd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The three public fields are filled once by the subclass constructor and stay fixed for the life
 * of the binding.
 */
public abstract class ToolFragmentBatteryVoiceSettingBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * titleBar is the included layout's own binding, not a view; its views are reached through it.
   */
  @NonNull
  public final ToolTitleBarBinding titleBar;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the concrete
   * subclass passes 1, for the included title bar.
   */
  protected ToolFragmentBatteryVoiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ToolTitleBarBinding titleBar,
      ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.vpNews = vpNews;
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app's default DataBindingComponent, so the deprecated overload does the
    // real work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentBatteryVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent is used only for the root's layout parameters and the
    // caller adds the view itself.
    return ViewDataBinding.<ToolFragmentBatteryVoiceSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_battery_voice_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentBatteryVoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ToolFragmentBatteryVoiceSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_battery_voice_setting, null, false, component);
  }

  public static ToolFragmentBatteryVoiceSettingBinding bind(@NonNull View view) {
    // The view must be the root of a tool_fragment_battery_voice_setting layout, since the layout
    // id passed on selects which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentBatteryVoiceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed selects this binding class.
    return (ToolFragmentBatteryVoiceSettingBinding)bind(component, view, R.layout.tool_fragment_battery_voice_setting);
  }
}
