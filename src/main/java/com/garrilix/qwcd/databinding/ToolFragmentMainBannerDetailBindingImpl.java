/*
 * Concrete binding for the banner detail screen. It maps the inflated views into an eight-slot
 * array, pushes the view model's message LiveData into a title TextView and drives the included
 * title bar binding. Changes are kept as bits in mDirtyFlags: setters and change callbacks set
 * bits under the object lock, requestRebind schedules a pass, and executeBindings takes and clears
 * the bits in one locked step before touching views. Local field slot 0 watches the message
 * LiveData and slot 1 carries the title bar, and notifications from both return through
 * onFieldChange.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.garrilix.qwcd.IntConstants;

public class ToolFragmentMainBannerDetailBindingImpl extends ToolFragmentMainBannerDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all. Slot 0 is the root, and the include named
        // title_bar_transparent_black sits inside it at slot 2, inflated from the library module's
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {2},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        // Maps view ids to slots 3 to 7. For example, rvMusic lands in slot 7, which the
        // constructor casts to the RecyclerView stored as musicList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.garrilix.qwcd.R.id.appCompatImageView2, 3);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.view3, 5);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.shapeConstraintLayout3, 6);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.rvMusic, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleTextView;

    // Check Dirty Flags
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<String> ViewModelData, int fieldId) {
        // Only a notification whose field id equals IntConstants.ALL marks bit 0x1. Any other
        // field id returns false, so no rebind follows.
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } 
        return false;
    }
    private boolean onChangeTitleBar(TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        if (fieldId == IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } 
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number picks the handler: slot 0 is the LiveData registered in
                // executeBindings, and slot 1 is the title bar binding.
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((TitleBarTransparentBlackBinding) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<String> viewModelData = null;
        java.lang.String viewModelDataGetValue = null;
        com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel viewModel = this.viewModel;

        // 0x15 combines 0x1 (message changed), 0x4 (view model replaced) and 0x10 (invalidateAll).
        // After setViewModel only 0x4 is set, and 0x4 & 0x15 is nonzero, so the message is read
        // again. Bit 0x2 from the title bar is outside the mask and never updates the text.
        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    viewModelData = viewModel.getMessage();
                }
                // Runs even when the view model or its message is null, replacing whatever
                // LiveData slot 0 held with the current one or with nothing.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With a null view model or a null message, the text is set to null and the title
            // shows nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelDataGetValue);
        }
        // Runs the included title bar's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getMessage()
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/

    public ToolFragmentMainBannerDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array from the inflated tree using sIncludes and
        // sViewsWithIds before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMainBannerDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves slots 0 and 1, the two cases onFieldChange handles.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[1];
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, so the first pass sets the title once and
        // the title bar is invalidated as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any bit set or the title bar reports its own
            // pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so callers can tell the
        // value was not taken.
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel) variable);
        }
        else if (IntConstants.CLICK_PROXY == variableId) {
            setClickProxy((com.garrilix.cdwtn.ui.fragment.ToolMainBannerDetailFragment.SettingsWebOpener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marks 0x4 so the next pass calls getMessage on the new view model and registers that
            // LiveData in slot 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.cdwtn.ui.fragment.ToolMainBannerDetailFragment.SettingsWebOpener ClickProxy) {
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to the included title bar, so both bindings follow one lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }
}
