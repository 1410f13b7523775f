/*
 * Declares the typed binding for the tool_fragment_music_selected_detail layout: the included tool_title_bar (titlebar) and
 * the list rvMusic, plus the bindable ToolMainBannerDetailViewModel and RingtoneSettingsOpener (proxyClick). The static inflate and bind factories
 * all resolve to tool_fragment_music_selected_detail through ViewDataBinding.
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
import com.garrilix.cdwtn.ui.fragment.ToolMusicSelectedDetailFragment;
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel;
import com.garrilix.qwcd.R;

/**
 * Abstract type that callers hold. The generated Impl subclass supplies the two setters, and the
 * static factories below return instances of it built through ViewDataBinding.
 */
public abstract class ToolFragmentMusicSelectedDetailBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, from the view that mapping found by id.
   */
  @NonNull
  public final RecyclerView rvMusic;

  /**
   * This is a binding for the included tool_title_bar layout, not a View, so the bar's own views
   * are reached through it. The subclass registers it as a contained binding.
   */
  @NonNull
  public final ToolTitleBarBinding titlebar;

  /**
   * Protected so the subclass setter can store into it. getViewModel returns it unchanged and
   * gives null until a view model is set.
   */
  @Bindable
  protected ToolMainBannerDetailViewModel mViewModel;

  /**
   * Same storage rule as mViewModel, here for the click handler.
   */
  @Bindable
  protected ToolMusicSelectedDetailFragment.RingtoneSettingsOpener mProxyClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observed-field slots to reserve. The subclass
   * passes 1, for the title bar binding.
   */
  protected ToolFragmentMusicSelectedDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMusic, ToolTitleBarBinding titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusic = rvMusic;
    this.titlebar = titlebar;
  }

  /**
   * Abstract, so the subclass decides whether setting the value schedules a rebind. In this
   * layout's subclass it only stores the value.
   */
  public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel viewModel);

  @Nullable
  public ToolMainBannerDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolMusicSelectedDetailFragment.RingtoneSettingsOpener proxyClick);

  @Nullable
  public ToolMusicSelectedDetailFragment.RingtoneSettingsOpener getProxyClick() {
    return mProxyClick;
  }

  /**
   * Delegates with DataBindingUtil's default component. When attachToRoot is false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for its root view. The component
    // is passed through unchanged.
    return ViewDataBinding.<ToolFragmentMusicSelectedDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_music_selected_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ToolFragmentMusicSelectedDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_music_selected_detail, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The view is expected to
   * be the root of tool_fragment_music_selected_detail.
   */
  public static ToolFragmentMusicSelectedDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicSelectedDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the generic result of ViewDataBinding.bind to this binding type.
    return (ToolFragmentMusicSelectedDetailBinding)bind(component, view, R.layout.tool_fragment_music_selected_detail);
  }
}
