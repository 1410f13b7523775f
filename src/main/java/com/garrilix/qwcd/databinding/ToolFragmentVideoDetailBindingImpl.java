/*
 * Binds the video-detail screen's views to a ToolVideoDetailViewModel and a ProxyClick handler.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags under the object's lock and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the LiveData
 * whose bits are set, re-registers observers for them and pushes visibility and text into the
 * views. Six ClickCallback instances, each with its own source id, send clicks to
 * _internalCallbackOnClick, which reads the current ProxyClick when the click happens and
 * dispatches by id.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garrilix.qwcd.R;
import com.garrilix.qwcd.IntConstants;

import unnamed.ClickCallback;

public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements ClickCallback.Listener {

    /**
     * There are no included layouts, so mapBindings fills the bindings array only from tagged
     * views and the ID table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an ID but no binding expression are found by ID and placed at these
        // slots of the 14-entry bindings array; slots 0 to 10 are filled from the views' binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoSurfaceView, 11);
        sViewsWithIds.put(R.id.collectIv, 12);
        sViewsWithIds.put(R.id.guide_85, 13);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The FrameLayout at slot 2 has no public field in the base class, so it is kept here to
     * receive click callback 1.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Each listener forwards to _internalCallbackOnClick with the id it was built with (1 to 6);
     * which view each one goes on is decided in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the root view and fills a 14-slot array, which the private constructor
     * then unpacks into typed fields.
     */
    public ToolFragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields: the store-enabled, refreshing and title
        // LiveData, registered as ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.TextureView) bindings[11]
            , (com.garrilix.cdwtn.ui.widget.ScrollingTextView) bindings[6]
            );
        // The layout tags were only needed so mapBindings could put each view in its slot, so they
        // are cleared here, and setRootTag records this binding on the root view.
        this.ivCover.setTag(null);
        this.ivPlay.setTag(null);
        this.llBottom.setTag(null);
        this.llTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollTitleLayout.setTag(null);
        this.titleLayout.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvScrollTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 5);
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback6 = new ClickCallback(this, 6);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 is store-enabled, 0x2 refreshing, 0x4 title, 0x8 view model,
     * 0x10 ProxyClick and 0x20 full rebind. Only 0x20 is set here, and every check in
     * executeBindings includes it, so the next pass re-reads all LiveData and re-attaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, which includes the all-ones starting value that holds
     * until the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than VIEW_MODEL or PROXY_CLICK returns false and stores nothing; a value of the
     * wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (IntConstants.PROXY_CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any new view model, null included, sets bit 0x8, which every LiveData block in
     * executeBindings tests, so all three LiveData are re-read and re-registered against the new
     * model.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IntConstants.VIEW_MODEL);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is set, but no check in executeBindings tests it alone; the click callbacks read
     * mProxyClick when they fire, so a new handler takes effect without rebinding the views.
     */
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(IntConstants.PROXY_CLICK);
        super.requestRebind();
    }

    /**
     * Runs when a registered LiveData changes. localFieldId is the id given to
     * updateLiveDataRegistration, so 0 is the store-enabled LiveData, 1 is refreshing and 2 is
     * title; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVideoPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVideoTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Handles local field 0, registered with the LiveData from getStoreEnabled. Only a change
     * reported as IntConstants.ALL marks bit 0x1 and returns true.
     */
    private boolean onChangeVideoFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoFlag, int fieldId) {
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, the refreshing LiveData; bit 0x2 limits the next pass to the
     * visibility of rootLayout and titleLayout.
     */
    private boolean onChangeVideoPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoPlaying, int fieldId) {
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 2, the title LiveData; bit 0x4 limits the next pass to tvScrollTitle's
     * text.
     */
    private boolean onChangeVideoTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VideoTitle, int fieldId) {
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGetValue = null;
        int viewModelStoreEnabledGetValueViewVISIBLEViewINVISIBLE = 0;
        int viewModelGetRefreshingViewVISIBLEViewINVISIBLE = 0;
        int viewModelGetRefreshingViewINVISIBLEViewVISIBLE = 0;
        LiveData<Boolean> viewModelStoreEnabled = null;
        LiveData<Boolean> viewModelRefreshing = null;
        LiveData<String> viewModelTitle = null;

        // 0x2f is the union of the three masks below, and each mask is one LiveData bit plus 0x8
        // and 0x20. For example, a refreshing change sets 0x2: 0x2a matches, 0x29 and 0x2c do not,
        // and only rootLayout and titleLayout are touched.
        if ((dirtyFlags & 0x2fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                // With a null view model the LiveData stays null and the view falls back to the
                // unboxed default.
                if (viewModel != null) {
                    // read viewModel.getStoreEnabled()
                    viewModelStoreEnabled = viewModel.getStoreEnabled();
                }
                // Registering null unregisters whatever LiveData was observed under id 0, so the
                // LiveData of an earlier view model stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelStoreEnabled);

                // read viewModel.getStoreEnabled().getValue()
                boolean viewModelStoreEnabledGetValue = ViewDataBinding.safeUnbox(viewModelStoreEnabled != null ? viewModelStoreEnabled.getValue() : null);
                if(viewModelStoreEnabledGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read viewModel.getStoreEnabled().getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelStoreEnabledGetValueViewVISIBLEViewINVISIBLE = ((viewModelStoreEnabledGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRefreshing()
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                // Registering under id 1 makes later refreshing changes arrive through
                // onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelRefreshing);

                // read viewModel.getRefreshing().getValue()
                boolean viewModelGetRefreshingGetValue = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? viewModelRefreshing.getValue() : null);
                if(viewModelGetRefreshingGetValue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }

                // read viewModel.getRefreshing().getValue() ? View.INVISIBLE : View.VISIBLE
                viewModelGetRefreshingViewINVISIBLEViewVISIBLE = ((viewModelGetRefreshingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
                // read viewModel.getRefreshing().getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelGetRefreshingViewVISIBLEViewINVISIBLE = ((viewModelGetRefreshingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
                // Registering under id 2 makes later title changes arrive through onFieldChange
                // case 2.
                updateLiveDataRegistration(2, viewModelTitle);

                // If the title LiveData or its value is null, null is passed on as the text of
                // tvScrollTitle.
                if (viewModelTitle != null) {
                    // read viewModel.getTitle().getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind; setProxyClick never needs to set 0x20
        // because the callbacks look up mProxyClick when clicked.
        if ((dirtyFlags & 0x20L) != 0) {
                this.ivCover.setOnClickListener(mCallback2);
                this.ivPlay.setOnClickListener(mCallback3);
                this.llBottom.setOnClickListener(mCallback5);
                this.llTop.setOnClickListener(mCallback6);
                this.mboundView2.setOnClickListener(mCallback1);
                this.scrollTitleLayout.setOnClickListener(mCallback4);
        }
        // Visibility is written only when its mask matched, so the local default of 0 is never
        // applied when that block was skipped.
        if ((dirtyFlags & 0x2aL) != 0) {
            this.rootLayout.setVisibility(viewModelGetRefreshingViewVISIBLEViewINVISIBLE);
            this.titleLayout.setVisibility(viewModelGetRefreshingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.ivAvatar.setVisibility(viewModelStoreEnabledGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScrollTitle, viewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean proxyClickFieldJavaLangObjectNull = false;
        // The handler is read into a local once, so the null check and the call both use the same
        // object even if setProxyClick runs in between.
        com.garrilix.cdwtn.ui.fragment.ToolVideoDetailFragment.ProxyClick proxyClickField = mProxyClick;



        proxyClickFieldJavaLangObjectNull = (proxyClickField) != (null);
        // With no ProxyClick set, every click is ignored.
        if (proxyClickFieldJavaLangObjectNull) {




            // Source ids as assigned in executeBindings: 1 (mboundView2) calls onSwitchClick, 2
            // (ivCover) onSoundClick, 3 (ivPlay) onBackClick, 4 (scrollTitleLayout)
            // onCollectClick, 5 (llBottom) onChargeClick and 6 (llTop) onRingClick.
            switch(sourceId) {
                case 1: {
                    proxyClickField.onSwitchClick();
                    break;
                }
                case 2: {
                    proxyClickField.onSoundClick();
                    break;
                }
                case 3: {
                    proxyClickField.onBackClick();
                    break;
                }
                case 4: {
                    proxyClickField.onCollectClick();
                    break;
                }
                case 5: {
                    proxyClickField.onChargeClick();
                    break;
                }
                case 6: {
                    proxyClickField.onRingClick();
                    break;
                }
            }
        }
    }
}
