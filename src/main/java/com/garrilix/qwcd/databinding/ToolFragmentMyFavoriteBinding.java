/*
 * Binds tool_fragment_my_favorite, the favourites page: the included title bar, the tab indicator
 * and the pager of the sound and video pages. Variables: viewModel, proxyClick, stored for the
 * page; no expression reads them. The static inflate and bind overloads all resolve to
 * tool_fragment_my_favorite.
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
import androidx.viewpager2.widget.ViewPager2;
import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.cdwtn.ui.fragment.ToolMyFavoriteFragment;
import com.garrilix.cdwtn.viewmodel.ToolMyFavoriteViewModel;
import com.garrilix.qwcd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract base for the favourites page. The Impl subclass supplies the setters, and the static
 * factories below create instances through ViewDataBinding.
 */
public abstract class ToolFragmentMyFavoriteBinding extends ViewDataBinding {
  /**
   * Found by id during mapping and assigned once in the constructor.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A binding of the included title bar rather than a View, so the page reaches the bar's own
   * views through it.
   */
  @NonNull
  public final ToolTitleBarBinding titleBar;

  /**
   * Assigned once in the constructor, from slot 3 of the mapped views.
   */
  @NonNull
  public final ViewPager2 vpNews;

  /**
   * Protected so the subclass setter stores into it. The getter returns it unchanged and gives
   * null until a value is set.
   */
  @Bindable
  protected ToolMyFavoriteViewModel mViewModel;

  /**
   * Same storage rule as mViewModel, here for the click handler.
   */
  @Bindable
  protected ToolMyFavoriteFragment.ProxyClick mProxyClick;

  /**
   * The subclass passes a local field count of 1, reserving the one observed slot for titleBar.
   */
  protected ToolFragmentMyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator,
      ToolTitleBarBinding titleBar,
      ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.titleBar = titleBar;
    this.vpNews = vpNews;
  }

  /**
   * Implemented by the subclass, which only stores the value and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable ToolMyFavoriteViewModel viewModel);

  @Nullable
  public ToolMyFavoriteViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolMyFavoriteFragment.ProxyClick proxyClick);

  @Nullable
  public ToolMyFavoriteFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  /**
   * Delegates with DataBindingUtil's default component. attachToRoot follows the usual
   * LayoutInflater rule.
   */
  @NonNull
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tool_fragment_my_favorite and returns the binding made for its root view. component
    // is passed on unchanged.
    return ViewDataBinding.<ToolFragmentMyFavoriteBinding>inflateInternal(inflater, R.layout.tool_fragment_my_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMyFavoriteBinding>inflateInternal(inflater, R.layout.tool_fragment_my_favorite, null, false, component);
  }

  /**
   * For a view already inflated from tool_fragment_my_favorite; nothing new is inflated.
   */
  public static ToolFragmentMyFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMyFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of ViewDataBinding.bind to this binding type.
    return (ToolFragmentMyFavoriteBinding)bind(component, view, R.layout.tool_fragment_my_favorite);
  }
}
