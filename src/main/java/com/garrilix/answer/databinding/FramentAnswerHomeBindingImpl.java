/*
 * Concrete binding for frament_answer_home: mapBindings puts the root in slot 0, includeBg 1, includeHomeTopBar 2, includePassProgressBar 3, answerColumn 4, flStatusBar 5, refreshLayout 6, scrollContent 7, contentLayout 8, tvThousandsYuanTip 9, tvNoticeInfo 10, ivStartUp 11, ivAnswerTarget 12, ivRedEnvelope 13, lavUnWithdraw 14, tvNoWithdrawTip 15, gpNoWithdraw 16, lavTask 17, lavTaskLookup 18, lavTaskTakeAward 19, tvRanking 20, vfRollingInfo 21, loadingView 22, errorView 23. executeBindings shows loadingView while homeData loads with no data, errorView when it failed; the error view's tap calls fragment.retry() and the ranking entry's tap proxy.onRankingClick().
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.R;

/**
 * Uses the same dirty-flag scheme as DialogGameTaskBindingImpl, plus three included bindings.
 * Their changes arrive through onFieldChange as bits 0x1, 0x2 and 0x4. Invalidation, pending
 * checks, the lifecycle owner and each binding pass are all passed on to them.
 */
public class FramentAnswerHomeBindingImpl extends FramentAnswerHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sets up 24 slots. setIncludes(0, ...) says the root holds layout_answer_bg, bound into
        // slot 1. setIncludes(8, ...) says contentLayout holds the top bar and pass progress
        // layouts, bound into slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_answer_bg"},
            new int[] {1},
            new int[] {R.layout.layout_answer_bg});
        sIncludes.setIncludes(8, 
            new String[] {"layout_answer_home_top_bar", "layout_answer_pass_progress"},
            new int[] {2, 3},
            new int[] {R.layout.layout_answer_home_top_bar, R.layout.layout_answer_pass_progress});
        // Slots 4 to 23 are the views found by id. The id iv_start_up fills the ivStartUp slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answerColumn, 4);
        sViewsWithIds.put(R.id.flStatusBar, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.scrollContent, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.tvThousandsYuanTip, 9);
        sViewsWithIds.put(R.id.tvNoticeInfo, 10);
        sViewsWithIds.put(R.id.iv_start_up, 11);
        sViewsWithIds.put(R.id.ivAnswerTarget, 12);
        sViewsWithIds.put(R.id.ivRedEnvelope, 13);
        sViewsWithIds.put(R.id.lavUnWithdraw, 14);
        sViewsWithIds.put(R.id.tvNoWithdrawTip, 15);
        sViewsWithIds.put(R.id.gpNoWithdraw, 16);
        sViewsWithIds.put(R.id.lavTask, 17);
        sViewsWithIds.put(R.id.lavTaskLookup, 18);
        sViewsWithIds.put(R.id.lavTaskTakeAward, 19);
        sViewsWithIds.put(R.id.tvRanking, 20);
        sViewsWithIds.put(R.id.vfRollingInfo, 21);
        sViewsWithIds.put(R.id.loadingView, 22);
        sViewsWithIds.put(R.id.errorView, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FramentAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 24 slots before the private constructor casts them to the view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FramentAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 3 local fields, one per include, numbered 0 to 2 as onFieldChange expects.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (LayoutAnswerBgBinding) bindings[1]
            , (LayoutAnswerHomeTopBarBinding) bindings[2]
            , (LayoutAnswerPassProgressBinding) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ViewFlipper) bindings[21]
            );
        // Registers each include as contained, so a rebind it requests goes through this binding.
        setContainedBinding(this.includeBg);
        setContainedBinding(this.includeHomeTopBar);
        setContainedBinding(this.includePassProgressBar);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the catch-all bit in every mask of executeBindings. The includes are
                // invalidated too, so a full refresh also reaches their views.
                mDirtyFlags = 0x40L;
        }
        includeBg.invalidateAll();
        includeHomeTopBar.invalidateAll();
        includePassProgressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or any of the three includes has unbound changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBg.hasPendingBindings()) {
            return true;
        }
        if (includeHomeTopBar.hasPendingBindings()) {
            return true;
        }
        if (includePassProgressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout doesn't declare, such as RETRY_LISTENER or TYPE.
        boolean variableSet = true;
        if (com.garrilix.answer.IntConstants.HOME_DATA == variableId) {
            setHomeData((com.garrilix.common.network.ResultWrapper) variable);
        }
        else if (com.garrilix.answer.IntConstants.PROXY == variableId) {
            setProxy((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankClickProxy) variable);
        }
        else if (com.garrilix.answer.IntConstants.FRAGMENT == variableId) {
            setFragment((com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeData(@Nullable com.garrilix.common.network.ResultWrapper HomeData) {
        // homeData sets bit 0x8, which the 0x48 mask tests; proxy sets 0x10 (mask 0x50) and
        // fragment sets 0x20 (mask 0x60).
        this.mHomeData = HomeData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.HOME_DATA);
        super.requestRebind();
    }

    @Override
    public void setProxy(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankClickProxy Proxy) {
        this.mProxy = Proxy;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.PROXY);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.FRAGMENT);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to each include, so they use the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeBg.setLifecycleOwner(lifecycleOwner);
        includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
        includePassProgressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Counts only a whole-object change (ALL, 0) from local ids 0 to 2. Example: include 1
        // gives bit 1L << 1 = 0x2. Returning true reports that the change was taken.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == com.garrilix.answer.IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step; a later change raises a fresh bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.ResultWrapper homeData = mHomeData;
        final com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment.RankClickProxy proxy = mProxy;
        final com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment fragment = mFragment;
        if ((dirtyFlags & 0x48L) != 0) {
            com.garrilix.common.network.Status status = homeData == null ? null : homeData.getStatus();
            // Loading and error show only when there is no data, so a refresh or failure over data
            // already loaded keeps the content visible. LOADING with data gives GONE for
            // loadingView. A null homeData gives a null status, which hides both views.
            boolean noData = homeData == null || homeData.getData() == null;
            this.loadingView.setVisibility(status == com.garrilix.common.network.Status.LOADING && noData ? View.VISIBLE : View.GONE);
            this.errorView.setVisibility(status == com.garrilix.common.network.Status.ERROR && noData ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // A null proxy removes the ranking entry's click handler.
            this.tvRanking.setOnClickListener(proxy == null ? null : v -> proxy.onRankingClick());
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null fragment removes the error view's click handler.
            this.errorView.setOnClickListener(fragment == null ? null : v -> fragment.retry());
        }
        // Binds the includes after this binding's own views, on every pass, whatever the dirty
        // bits.
        executeBindingsOn(includeBg);
        executeBindingsOn(includeHomeTopBar);
        executeBindingsOn(includePassProgressBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBg
        flag 1 (0x2L): includeHomeTopBar
        flag 2 (0x4L): includePassProgressBar
        flag 3 (0x8L): homeData
        flag 4 (0x10L): proxy
        flag 5 (0x20L): fragment
        flag 6 (0x40L): null
    flag mapping end*/
}
