/*
 * Concrete binding for one charging event's voice list. Slot 0 is the root, slot 1 the tagged
 * default-voice row, slot 2 its tagged check mark and slot 3 rvBatteryVoice, found by id. The
 * view model's loading LiveData is observed in local field 0: the check mark is VISIBLE while it
 * holds true and GONE otherwise (also while it is null). The row gets ClickCallback id 1 on a full
 * rebind and calls click.useDefaultSound(); the ClickHandler is read when the click arrives.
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
 * Implements the ClickCallback listener so the row's clicks come back through
 * _internalCallbackOnClick.
 */
public class ToolFragmentBatteryVoiceSettingDetailBindingImpl extends ToolFragmentBatteryVoiceSettingDetailBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 come from binding tags in the layout, so only the RecyclerView needs an id
        // lookup.
        sViewsWithIds.put(R.id.rvBatteryVoice, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentBatteryVoiceSettingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3; slot 3 is the highest used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentBatteryVoiceSettingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single LiveData slot (0) used by updateLiveDataRegistration
        // in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 3 (0x8); that bit is inside the 0xb mask, so the next pass both
                // recomputes visibility and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the click bit 0x4 that no branch reads, counts as pending
            // until the next pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // VIEW_MODEL and CLICK are the only ids accepted; any other returns false and nothing
        // changes.
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolBatteryVoiceSettingDetailViewModel) variable);
        }
        else if (IntConstants.CLICK == variableId) {
            setClick((com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingDetailFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolBatteryVoiceSettingDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 (0x2) is in the 0xb mask, so the next pass re-reads getLoading() from the new
            // model and moves the LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs listeners of this binding first; requestRebind then
        // schedules the pass.
        notifyPropertyChanged(IntConstants.VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingDetailFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 2 (0x4) is outside the 0xb and 0x8 masks, so a pass caused only by this changes
            // no view; the new handler is used because the click callback reads mClick when it
            // fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on local field 0 having been registered with viewModel.loading
                // in executeBindings.
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only ALL sets flag 0 (0x1); the LiveData's value change arrives with that id, so the
        // next pass re-reads getValue().
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.cdwtn.viewmodel.ToolBatteryVoiceSettingDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;

        // 0xb is 0x1 (loading) | 0x2 (viewModel) | 0x8 (full). Example: after only setClick the
        // flags are 0x4, and 0x4 & 0xb is 0, so this whole block is skipped.
        if ((dirtyFlags & 0xbL) != 0) {



                // With a null view model viewModelLoading stays null and the check mark resolves
                // to GONE.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering null releases slot 0, and a new LiveData replaces the old one, so at
                // most one LiveData is observed; the observer only acts once a lifecycle owner has
                // been set on this binding.
                updateLiveDataRegistration(0, viewModelLoading);


                // read viewModel.loading.getValue()
                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            // The inner test repeats the outer mask, so it holds whenever this point is reached.
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Same mask as the compute block, so visibility is written only in a pass that also
        // computed it. Example: loading holds true, VISIBLE; it holds false or null, GONE.
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            this.mboundView2.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garrilix.cdwtn.ui.fragment.ToolBatteryVoiceSettingDetailFragment.ClickHandler click = mClick;



        // mClick was copied to a local first, so the null check and the call use the same handler
        // even if setClick runs in between.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // The source id is not checked because this binding has a single callback, id 1.
            click.useDefaultSound();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
