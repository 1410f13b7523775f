/*
 * Declares the typed binding for the tool_fragment_music_play layout. Player icons, a progress
 * SeekBar, two time labels, wrapper layouts and a frame become public fields, and a view model and
 * a ProxyClick are bindable variables. The static inflate and bind factories all resolve to
 * tool_fragment_music_play through ViewDataBinding. A concrete subclass passes the found views to
 * the protected constructor and supplies the two abstract setters.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.cdwtn.ui.fragment.ToolMusicPlayFragment;
import com.garrilix.cdwtn.viewmodel.ToolMusicPlayViewModel;

public abstract class ToolFragmentMusicPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final ShapeLinearLayout playControls;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ShapeLinearLayout bottomControls;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @Bindable
  protected ToolMusicPlayViewModel mViewModel;

  @Bindable
  protected ToolMusicPlayFragment.ProxyClick mProxyClick;

  /**
   * Parameter names differ from field names, so map by the assignments below. ivOpenHistory
   * becomes previousIcon, llPlayAllWrapper becomes playControls and contentRoot becomes
   * coverFrame. ivPlayAll is not kept. ivSettings becomes favoriteIcon, llBottomWrapper becomes
   * bottomControls, tvCurrentProgress becomes currentTimeText and tvNextPlayTime becomes
   * totalTimeText.
   */
  protected ToolFragmentMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOpenHistory, ShapeLinearLayout llPlayAllWrapper, FrameLayout contentRoot,
      ImageView ivPlayAll, ImageView playIcon, LinearLayout llLeftControlWrapper,
      LinearLayout llRightControlWrapper, SeekBar seekBar, ImageView modeIcon,
      ImageView nextIcon, ImageView ivSettings, ShapeLinearLayout llBottomWrapper,
      TextView tvCurrentProgress, TextView tvNextPlayTime) {
    // llLeftControlWrapper and llRightControlWrapper are also accepted but not stored, so only
    // eleven of the fourteen views passed in are reachable as fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.previousIcon = ivOpenHistory;
    this.playControls = llPlayAllWrapper;
    this.coverFrame = contentRoot;
    this.playIcon = playIcon;
    this.progressSeekBar = seekBar;
    this.modeIcon = modeIcon;
    this.nextIcon = nextIcon;
    this.favoriteIcon = ivSettings;
    this.bottomControls = llBottomWrapper;
    this.currentTimeText = tvCurrentProgress;
    this.totalTimeText = tvNextPlayTime;
  }

  public abstract void setViewModel(@Nullable ToolMusicPlayViewModel viewModel);

  @Nullable
  public ToolMusicPlayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolMusicPlayFragment.ProxyClick proxyClick);

  @Nullable
  public ToolMusicPlayFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_music_play, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root, and parent layout params are
    // not applied.
    return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, com.garrilix.qwcd.R.layout.tool_fragment_music_play, null, false, component);
  }

  public static ToolFragmentMusicPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from tool_fragment_music_play.
    return (ToolFragmentMusicPlayBinding)bind(component, view, com.garrilix.qwcd.R.layout.tool_fragment_music_play);
  }
}
