/*
 * Binds the tool_fragment_video_detail layout. It exposes the cover, play, more and avatar images,
 * a TextureView for video output, a ScrollingTextView title, and the linear and constraint layouts
 * around them. It also holds two bindable values, the video detail view model and a click proxy,
 * which a subclass sets through the abstract setters. All inflate and bind overloads resolve to
 * tool_fragment_video_detail and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment;
import com.garrilix.cdwtn.ui.widget.ScrollingTextView;
import com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel;
import com.garrilix.qwcd.R;

public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout scrollTitleLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A TextureView's surface exists only after the view is attached and its SurfaceTexture becomes
   * available, so video output to it must wait for that point.
   */
  @NonNull
  public final TextureView textureVideo;

  @NonNull
  public final ScrollingTextView tvScrollTitle;

  /**
   * Set through setViewModel. It is protected so the subclass that runs the bindings can read it.
   */
  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  /**
   * Click handler object for this layout, set through setProxyClick.
   */
  @Bindable
  protected ToolVideoDetailFragment.ProxyClick mProxyClick;

  /**
   * Views must come in the order the subclass reads them. Several ImageView, LinearLayout and
   * ConstraintLayout parameters share a type, so a reordered call compiles but assigns the wrong
   * views.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCover, ImageView ivPlay, LinearLayout llBottom,
      LinearLayout llTop, ImageView ivMore, Guideline guideline, ConstraintLayout clRoot,
      LinearLayout llTitle, ConstraintLayout clContent, ImageView ivAvatar, TextureView textureVideo,
      ScrollingTextView tvScrollTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.ivMore = ivMore;
    this.rootLayout = clRoot;
    this.scrollTitleLayout = llTitle;
    this.titleLayout = clContent;
    this.ivAvatar = ivAvatar;
    this.textureVideo = textureVideo;
    this.tvScrollTitle = tvScrollTitle;
  }

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  @Nullable
  public ToolVideoDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolVideoDetailFragment.ProxyClick proxyClick);

  @Nullable
  public ToolVideoDetailFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; with attachToRoot true, the view is also added to
    // it.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, null, false, component);
  }

  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from tool_fragment_video_detail.
    return (ToolFragmentVideoDetailBinding)bind(component, view, R.layout.tool_fragment_video_detail);
  }
}
