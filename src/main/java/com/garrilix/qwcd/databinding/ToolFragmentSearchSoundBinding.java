/*
 * Binds tool_fragment_search_sound, the search page: the title bar, the search input, the history
 * labels, the hot-word grid, the tab indicator and the pager of the result pages. The search
 * input's text and focusability, the clear icon and the history block follow the view model's
 * LiveData; three views send clicks to the ProxyClick. The static inflate and bind overloads all
 * resolve to tool_fragment_search_sound.
 */
package com.garrilix.qwcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.donkingliang.labels.LabelsView;
import com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment;
import com.garrilix.cdwtn.viewmodel.SearchSoundViewModel;
import com.garrilix.qwcd.R;
import com.hjq.bar.TitleBar;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract base for the search page. The Impl subclass implements the setters and the rebind
 * logic, and the static factories create instances through ViewDataBinding.
 */
public abstract class ToolFragmentSearchSoundBinding extends ViewDataBinding {
  /**
   * Found by id. No binding expression writes it, so its labels are filled elsewhere.
   */
  @NonNull
  public final LabelsView historyView;

  /**
   * Found by id and assigned once in the constructor.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Found by id. No binding expression touches it.
   */
  @NonNull
  public final RecyclerView rvSoundHot;

  /**
   * The only public view that binding expressions write. Its text, focusability and click listener
   * are set in the subclass's executeBindings.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * A plain TitleBar view found by id, not an included binding as on the other pages. It therefore
   * takes no part in rebinding.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Assigned once from the mapped views.
   */
  @NonNull
  public final ViewPager2 vpNews;

  /**
   * Protected for the subclass, whose setter also marks the value dirty and schedules a rebind.
   * The getter returns it unchanged.
   */
  @Bindable
  protected SearchSoundViewModel mViewModel;

  /**
   * The subclass reads this when a click fires, so replacing it takes effect on the next click
   * without any view being rebound.
   */
  @Bindable
  protected ToolSearchSoundFragment.ProxyClick mProxyClick;

  /**
   * The subclass passes a local field count of 4, one observed slot for each LiveData it watches.
   */
  protected ToolFragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelsView historyView,
      MagicIndicator magicIndicator,
      RecyclerView rvSoundHot,
      EditText searchInput,
      TitleBar titleBar,
      ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyView = historyView;
    this.magicIndicator = magicIndicator;
    this.rvSoundHot = rvSoundHot;
    this.searchInput = searchInput;
    this.titleBar = titleBar;
    this.vpNews = vpNews;
  }

  /**
   * In the subclass, setting a view model schedules a pass that re-reads every LiveData from the
   * new view model.
   */
  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  @Nullable
  public SearchSoundViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Changing this triggers a pass that writes no view.
   */
  public abstract void setProxyClick(@Nullable ToolSearchSoundFragment.ProxyClick proxyClick);

  @Nullable
  public ToolSearchSoundFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot follows the usual
    // LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tool_fragment_search_sound and returns the binding built for its root view.
    return ViewDataBinding.<ToolFragmentSearchSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_search_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSearchSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_search_sound, null, false, component);
  }

  /**
   * Binds a view already inflated from tool_fragment_search_sound instead of inflating a new one.
   */
  public static ToolFragmentSearchSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSearchSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result of ViewDataBinding.bind to this binding type.
    return (ToolFragmentSearchSoundBinding)bind(component, view, R.layout.tool_fragment_search_sound);
  }
}
