/*
 * Concrete binding for the search page. Slot 0 is the root, slots 1 to 4 are the tagged views
 * (searchInput, the clear icon, the history block, the delete icon) and slots 5 to 9 are found by
 * id. The view model's keyword, hasKeyword, inputEnabled and historyVisible LiveData are observed
 * in local fields 0 to 3: keyword is the input's text, inputEnabled its focusable and
 * focusableInTouchMode, hasKeyword shows the clear icon and historyVisible the history block (GONE
 * otherwise, and while a value is null). Clicks go through ClickCallback ids 1 (searchInput ->
 * enableSearchInput), 2 (clear icon -> clearKeyword) and 3 (delete icon -> showDeleteHistoryDialog);
 * the ProxyClick is read when the click arrives.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.IntConstants;
import com.garrilix.qwcd.R;

import unnamed.ClickCallback;

/**
 * Implements ClickCallback.Listener so the three click listeners built in the constructor can call
 * back into _internalCallbackOnClick with their id.
 */
public class ToolFragmentSearchSoundBindingImpl extends ToolFragmentSearchSoundBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This page has no included layouts, so mapBindings receives null for the includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding tags are located by id and stored in slots 5 to 9.
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.historyView, 6);
        sViewsWithIds.put(R.id.rvSoundHot, 7);
        sViewsWithIds.put(R.id.magicIndicator, 8);
        sViewsWithIds.put(R.id.vpNews, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ToolFragmentSearchSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the four tagged views and the five views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSearchSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, indexes 0 to 3, one for each observed LiveData. They match the cases
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (com.donkingliang.labels.LabelsView) bindings[6]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (com.hjq.bar.TitleBar) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Every tagged view, searchInput included, has its tag cleared once mapped. setRootTag
        // then marks root with this binding.
        this.searchInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        // Runs last, after the callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, the catch-all bit. It matches every mask in executeBindings, so
                // the next pass reads all four LiveData and attaches the click listeners. There is
                // no included binding to invalidate here.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, because there is no contained binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. Both known ids go through the setters, so the dirty bit is set
        // and a rebind is requested.
        boolean variableSet = true;
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.SearchSoundViewModel) variable);
        }
        else if (IntConstants.PROXY_CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.SearchSoundViewModel ViewModel) {
        // Sets bit 0x10, which is in all four LiveData masks (0x51, 0x52, 0x54, 0x58). The next
        // pass therefore reads every LiveData from the new view model and moves the observers onto
        // it. notifyPropertyChanged tells listeners on this binding that viewModel changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(IntConstants.VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment.ProxyClick ProxyClick) {
        // Bit 0x20 is in none of the masks that executeBindings tests, so the pass this schedules
        // writes no view. Clicks still pick up the new value, because they read mProxyClick when
        // they fire.
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(IntConstants.PROXY_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field maps to one LiveData registered in executeBindings: 0 is keyword, 1 is
        // hasKeyword, 2 is inputEnabled and 3 is historyVisible.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKeyword((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHasKeyword((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInputEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHistoryVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(androidx.lifecycle.LiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        // A LiveData value change arrives with IntConstants.ALL and sets bit 0x1. For example, if
        // the keyword changes, dirtyFlags becomes 0x1, which matches only the 0x51 read and the
        // 0x51 write, so just the input's text is rewritten.
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasKeyword(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasKeyword, int fieldId) {
        // Bit 0x2 selects the hasKeyword read and the clear icon's visibility write.
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInputEnabled, int fieldId) {
        // Bit 0x4 selects the inputEnabled read and the two focusability calls.
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHistoryVisible, int fieldId) {
        // Bit 0x8 selects the historyVisible read and the history block's visibility write.
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes arriving during the pass set
        // bits again and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local once for the whole pass. The other locals keep their
        // defaults (null, false, 0) when their branch is skipped, and each default is only used by
        // a write guarded by that same mask.
        com.garrilix.cdwtn.viewmodel.SearchSoundViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelKeyword = null;
        java.lang.String viewModelKeywordGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasKeyword = null;
        int viewModelHasKeywordViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInputEnabled = null;
        boolean viewModelInputEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHistoryVisible = null;
        int viewModelHistoryVisibleViewVISIBLEViewGONE = 0;

        // 0x5f covers bits 0 to 4 plus 0x40, every bit that can change a view value. A change to
        // proxyClick alone (0x20) skips all the reading.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 means a keyword change (0x1), a new view model (0x10) or full invalidation
            // (0x40). Example: after only setViewModel, dirtyFlags is 0x10, so this branch and the
            // three below it all run.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword()
                        viewModelKeyword = viewModel.keyword();
                    }
                    // Moves the observer in local field 0 to the current keyword LiveData and
                    // drops any earlier one. With a null view model this is null and nothing is
                    // observed. Updates reach the binding only once a lifecycle owner is set on
                    // it.
                    updateLiveDataRegistration(0, viewModelKeyword);


                    // A missing LiveData leaves the text null.
                    if (viewModelKeyword != null) {
                        // read viewModel.keyword().getValue()
                        viewModelKeywordGetValue = viewModelKeyword.getValue();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasKeyword()
                        viewModelHasKeyword = viewModel.hasKeyword();
                    }
                    // Observer slot 1 follows hasKeyword. safeUnbox turns a missing LiveData or a
                    // null value into false, so the clear icon stays GONE until hasKeyword holds
                    // true.
                    updateLiveDataRegistration(1, viewModelHasKeyword);


                    // read viewModel.hasKeyword().getValue()
                    boolean viewModelHasKeywordGetValue = ViewDataBinding.safeUnbox(viewModelHasKeyword != null ? viewModelHasKeyword.getValue() : null);
                // Bits 0x100 and 0x80 record the chosen branch only in the local copy. None of the
                // masks tested below include them, so they don't change which views are written.
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelHasKeywordGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.hasKeyword().getValue() ? View.VISIBLE : View.GONE
                    viewModelHasKeywordViewVISIBLEViewGONE = ((viewModelHasKeywordGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x54 means an inputEnabled change, a new view model or full invalidation.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputEnabled()
                        viewModelInputEnabled = viewModel.inputEnabled();
                    }
                    // Observer slot 2 follows inputEnabled. A missing view model, LiveData or
                    // value unboxes to false, so the input cannot take focus in that case.
                    updateLiveDataRegistration(2, viewModelInputEnabled);


                    // read viewModel.inputEnabled().getValue()
                    viewModelInputEnabledGetValue = ViewDataBinding.safeUnbox(viewModelInputEnabled != null ? viewModelInputEnabled.getValue() : null);
            }
            // 0x58 means a historyVisible change, a new view model or full invalidation.
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyVisible()
                        viewModelHistoryVisible = viewModel.historyVisible();
                    }
                    // Observer slot 3 follows historyVisible. A null value again unboxes to false,
                    // which gives GONE.
                    updateLiveDataRegistration(3, viewModelHistoryVisible);


                    // read viewModel.historyVisible().getValue()
                    boolean viewModelHistoryVisibleGetValue = ViewDataBinding.safeUnbox(viewModelHistoryVisible != null ? viewModelHistoryVisible.getValue() : null);
                // As with hasKeyword, the 0x400 and 0x200 bits only mark the branch in the local
                // copy and are not tested afterwards.
                if((dirtyFlags & 0x58L) != 0) {
                    if(viewModelHistoryVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.historyVisible().getValue() ? View.VISIBLE : View.GONE
                    viewModelHistoryVisibleViewVISIBLEViewGONE = ((viewModelHistoryVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback2);
            // Listeners are attached only on full invalidation (0x40), since they never change:
            // mCallback2 goes on the clear icon, mCallback3 on the delete icon and mCallback1 on
            // the input.
            this.mboundView4.setOnClickListener(mCallback3);
            this.searchInput.setOnClickListener(mCallback1);
        }
        // Each write runs under the same mask as its read, so it uses a freshly computed value.
        // The clear icon is VISIBLE when hasKeyword is true and GONE otherwise.
        if ((dirtyFlags & 0x52L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(viewModelHasKeywordViewVISIBLEViewGONE);
        }
        // The history block's visibility, written under the same mask as its read.
        if ((dirtyFlags & 0x58L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(viewModelHistoryVisibleViewVISIBLEViewGONE);
        }
        // Both focus flags take the same value, so a false inputEnabled also blocks focus by
        // touch. The click listener on the input stays in place either way.
        if ((dirtyFlags & 0x54L) != 0) {
            // api target 1

            this.searchInput.setFocusable(viewModelInputEnabledGetValue);
            this.searchInput.setFocusableInTouchMode(viewModelInputEnabledGetValue);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
        // current text, so rewriting an equal keyword does not reset the text or its cursor.
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelKeywordGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id passed to each ClickCallback in the constructor. An id other than 1,
        // 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment.ProxyClick proxyClick = mProxyClick;



                // mProxyClick is copied to a local first, so the null check and the call use the
                // same value even if setProxyClick runs on another thread. With no ProxyClick set,
                // the click is dropped.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    // Fired by a tap on the search input. The listener stays attached whether or
                    // not the input is focusable.
                    proxyClick.enableSearchInput();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment.ProxyClick proxyClick = mProxyClick;



                // Same local-copy null check, for the clear icon.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    // The clear icon is visible only while hasKeyword is true, so this is
                    // reachable only then.
                    proxyClick.clearKeyword();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // proxyClick != null
                boolean proxyClickJavaLangObjectNull = false;
                // proxyClick
                com.garrilix.cdwtn.ui.fragment.ToolSearchSoundFragment.ProxyClick proxyClick = mProxyClick;



                // Same local-copy null check, for the delete icon inside the history block.
                proxyClickJavaLangObjectNull = (proxyClick) != (null);
                if (proxyClickJavaLangObjectNull) {


                    // The history block is GONE unless historyVisible is true, so this click can
                    // only happen while the history is shown.
                    proxyClick.showDeleteHistoryDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.keyword()
        flag 1 (0x2L): viewModel.hasKeyword()
        flag 2 (0x4L): viewModel.inputEnabled()
        flag 3 (0x8L): viewModel.historyVisible()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): proxyClick
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.hasKeyword().getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.hasKeyword().getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.historyVisible().getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.historyVisible().getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
