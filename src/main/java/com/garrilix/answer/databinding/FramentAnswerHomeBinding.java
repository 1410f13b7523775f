/*
 * Binds frament_answer_home, the quiz home: the background, top bar and progress includes, the start button, notice and tip texts, task and withdraw entries, the ticker, and the loading and error views. Variables: homeData (the home request's state), proxy (the ranking entry's handler), fragment (the page, whose retry() the error view calls).
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garrilix.answer.R;

/**
 * Holds the home page's views, three included sub-bindings and three variables.
 * FramentAnswerHomeBindingImpl implements the setters and also drives the sub-bindings.
 */
public abstract class FramentAnswerHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout answerColumn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final android.widget.TextView errorView;

  @NonNull
  public final android.widget.FrameLayout flStatusBar;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gpNoWithdraw;

  /**
   * includeBg, includeHomeTopBar and includePassProgressBar are full bindings of their own
   * layouts. The Impl registers them as contained bindings and binds them after its own views.
   */
  @NonNull
  public final LayoutAnswerBgBinding includeBg;

  @NonNull
  public final LayoutAnswerHomeTopBarBinding includeHomeTopBar;

  @NonNull
  public final LayoutAnswerPassProgressBinding includePassProgressBar;

  @NonNull
  public final android.widget.ImageView ivAnswerTarget;

  @NonNull
  public final android.widget.ImageView ivRedEnvelope;

  @NonNull
  public final android.widget.ImageView ivStartUp;

  @NonNull
  public final android.widget.TextView lavTask;

  @NonNull
  public final android.widget.TextView lavTaskLookup;

  @NonNull
  public final android.widget.TextView lavTaskTakeAward;

  @NonNull
  public final android.widget.TextView lavUnWithdraw;

  @NonNull
  public final android.widget.TextView loadingView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollContent;

  @NonNull
  public final android.widget.TextView tvNoWithdrawTip;

  @NonNull
  public final android.widget.TextView tvNoticeInfo;

  @NonNull
  public final android.widget.TextView tvRanking;

  @NonNull
  public final android.widget.TextView tvThousandsYuanTip;

  @NonNull
  public final android.widget.ViewFlipper vfRollingInfo;

  /**
   * homeData drives the visibility of loadingView and errorView in the Impl. proxy and fragment
   * supply the click targets for tvRanking and errorView.
   */
  @Bindable
  protected com.garrilix.common.network.ResultWrapper mHomeData;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankClickProxy mProxy;

  @Bindable
  protected com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment mFragment;

  /**
   * The view parameters come in alphabetical order of their names, not in layout order. The Impl
   * must therefore pass each slot of its bindings array to the matching position.
   */
  protected FramentAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout answerColumn,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      android.widget.TextView errorView,
      android.widget.FrameLayout flStatusBar,
      androidx.constraintlayout.widget.Group gpNoWithdraw,
      LayoutAnswerBgBinding includeBg,
      LayoutAnswerHomeTopBarBinding includeHomeTopBar,
      LayoutAnswerPassProgressBinding includePassProgressBar,
      android.widget.ImageView ivAnswerTarget,
      android.widget.ImageView ivRedEnvelope,
      android.widget.ImageView ivStartUp,
      android.widget.TextView lavTask,
      android.widget.TextView lavTaskLookup,
      android.widget.TextView lavTaskTakeAward,
      android.widget.TextView lavUnWithdraw,
      android.widget.TextView loadingView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
      androidx.core.widget.NestedScrollView scrollContent,
      android.widget.TextView tvNoWithdrawTip,
      android.widget.TextView tvNoticeInfo,
      android.widget.TextView tvRanking,
      android.widget.TextView tvThousandsYuanTip,
      android.widget.ViewFlipper vfRollingInfo) {
    // FramentAnswerHomeBindingImpl passes 3 here, one local field for each included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerColumn = answerColumn;
    this.contentLayout = contentLayout;
    this.errorView = errorView;
    this.flStatusBar = flStatusBar;
    this.gpNoWithdraw = gpNoWithdraw;
    this.includeBg = includeBg;
    this.includeHomeTopBar = includeHomeTopBar;
    this.includePassProgressBar = includePassProgressBar;
    this.ivAnswerTarget = ivAnswerTarget;
    this.ivRedEnvelope = ivRedEnvelope;
    this.ivStartUp = ivStartUp;
    this.lavTask = lavTask;
    this.lavTaskLookup = lavTaskLookup;
    this.lavTaskTakeAward = lavTaskTakeAward;
    this.lavUnWithdraw = lavUnWithdraw;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.scrollContent = scrollContent;
    this.tvNoWithdrawTip = tvNoWithdrawTip;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvRanking = tvRanking;
    this.tvThousandsYuanTip = tvThousandsYuanTip;
    this.vfRollingInfo = vfRollingInfo;
  }

  /**
   * The setters are abstract; the Impl's overrides store the value, set its dirty bit and schedule
   * a rebind. The getters return the field as last set.
   */
  public abstract void setHomeData(@Nullable com.garrilix.common.network.ResultWrapper homeData);

  @Nullable
  public com.garrilix.common.network.ResultWrapper getHomeData() {
    return mHomeData;
  }

  public abstract void setProxy(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankClickProxy proxy);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankClickProxy getProxy() {
    return mProxy;
  }

  public abstract void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment fragment);

  @Nullable
  public com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates R.layout.frament_answer_home with the default binding component, adding it to root
   * when attachToRoot is true.
   */
  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given component; the shorter overloads pass the default component here.
   */
  @NonNull
  @Deprecated
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, root, attachToRoot, component);
  }

  @NonNull
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the caller adds the root view itself, and the root's layout
   * attributes are not resolved against a container.
   */
  @NonNull
  @Deprecated
  public static FramentAnswerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FramentAnswerHomeBinding>inflateInternal(inflater, R.layout.frament_answer_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from frament_answer_home. The cast holds only for a view of that
   * layout.
   */
  public static FramentAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FramentAnswerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FramentAnswerHomeBinding)bind(component, view, R.layout.frament_answer_home);
  }
}
