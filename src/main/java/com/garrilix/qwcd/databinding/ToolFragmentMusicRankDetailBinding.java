/*
 * Declares the typed binding for the tool_fragment_music_rank_detail layout: the header cover and
 * rank-title images, the status-bar spacer, the included transparent title bar, the rules text and
 * the song list, plus the bindable view model and ProxyClick. The static inflate and bind factories
 * all resolve to tool_fragment_music_rank_detail through ViewDataBinding.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.garrilix.cdwtn.ui.fragment.ToolMusicRankDetailFragment;
import com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel;
import com.garrilix.qwcd.R;

/**
 * Holds six views and two bindable variables; the concrete subclass decides which setters schedule
 * a rebind.
 */
public abstract class ToolFragmentMusicRankDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivMusicHead;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RecyclerView rvMusic;

  /**
   * A binding rather than a view: the included title_bar_transparent_black layout, with its own
   * variables and passes.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final TextView tvRule;

  /**
   * Returned as stored by getViewModel; the concrete setter stores it without marking a dirty flag
   * or notifying listeners.
   */
  @Bindable
  protected ToolMainBannerDetailViewModel mViewModel;

  /**
   * Read when the rules text is clicked; while it is null the click does nothing.
   */
  @Bindable
  protected ToolMusicRankDetailFragment.ProxyClick mProxyClick;

  /**
   * Parameter order here differs from slot order; the concrete constructor passes slots 4, 3, 5,
   * 6, 2 and 1 in this order.
   */
  protected ToolFragmentMusicRankDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTranslucent, ImageView ivMusicHead, ImageView ivTitle,
      RecyclerView rvMusic, TitleBarTransparentBlackBinding titleBar, TextView tvRule) {
    // The local field count given by the concrete subclass is 1, for the included title bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivMusicHead = ivMusicHead;
    this.ivTitle = ivTitle;
    this.rvMusic = rvMusic;
    this.titleBar = titleBar;
    this.tvRule = tvRule;
  }

  /**
   * The concrete setter stores the model only, so no rebind follows from this call alone.
   */
  public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel viewModel);

  @Nullable
  public ToolMainBannerDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete setter sets flag 0x2, notifies PROXY_CLICK listeners and requests a rebind.
   */
  public abstract void setProxyClick(@Nullable ToolMusicRankDetailFragment.ProxyClick proxyClick);

  @Nullable
  public ToolMusicRankDetailFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always this binding type for
    // tool_fragment_music_rank_detail.
    return ViewDataBinding.<ToolFragmentMusicRankDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_music_rank_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and defers to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<ToolFragmentMusicRankDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_music_rank_detail, null, false, component);
  }

  public static ToolFragmentMusicRankDetailBinding bind(@NonNull View view) {
    // The view passed must be a tool_fragment_music_rank_detail root, since that layout id is what
    // bind is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicRankDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed selects this binding class.
    return (ToolFragmentMusicRankDetailBinding)bind(component, view, R.layout.tool_fragment_music_rank_detail);
  }
}
