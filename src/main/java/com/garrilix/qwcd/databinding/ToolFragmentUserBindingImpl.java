/*
 * Concrete binding for the user layout: tvPrimary shows the view model's getUserId() LiveData and
 * tvSecondary shows getNickname(), each refreshed when its LiveData changes. setViewModel stores
 * the model and sets a dirty bit, and LiveData changes arrive through onFieldChange and set their
 * own bits. executeBindings takes and clears the flags under the lock, re-registers observers on
 * the current LiveData and writes only the texts whose bits are set. The bits are 0x1 for the
 * primary text, 0x2 for the secondary text, 0x4 for the view model and 0x10 for full invalidation.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qwcd.R;

public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvPrimary and tvSecondary are not listed here, yet they still fill slots 2 and 1 through
        // their layout tags. Slot 0 is the root.
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.shapeLinearLayout, 6);
        sViewsWithIds.put(R.id.rvMore, 7);
        sViewsWithIds.put(R.id.rvUser, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold the root, the two text views, and the six listed ids in slots 3 through
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives two observer slots, which updateLiveDataRegistration uses for the user id
        // LiveData (0) and the nickname LiveData (1).
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to locate these bound views during mapping.
        this.tvPrimary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests, so the next pass refreshes both
                // texts. When called from the constructor, this also replaces the all-ones initial
                // value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(IntConstants.TWO, proxy) returns true, while an unknown id
        // returns false and changes nothing.
        if (com.garrilix.qwcd.IntConstants.TWELVE == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolUserViewModel) variable);
        }
        else if (com.garrilix.qwcd.IntConstants.TWO == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolUserFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolUserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x15 and 0x16, so a new view model, or null, refreshes both text
            // views.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of this binding that the TWELVE property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(com.garrilix.qwcd.IntConstants.TWELVE);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolUserFragment.ClickProxy ProxyClick) {
        this.proxyClick = ProxyClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for the user id
        // LiveData and 1 for the nickname LiveData. Returning true makes ViewDataBinding schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onPrimaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrimaryText, int fieldId) {
        // Only a change reported as IntConstants.ZERO marks the binding dirty. Any other field id
        // returns false and triggers nothing.
        if (fieldId == com.garrilix.qwcd.IntConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == com.garrilix.qwcd.IntConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives during the pass
            // then sets fresh bits and gets its own later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.cdwtn.viewmodel.ToolUserViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPrimaryText = null;
        java.lang.String viewModelPrimaryTextGetValue = null;
        java.lang.String viewModelSecondaryTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSecondaryText = null;

        // Worked example: a user id change leaves flags at 0x1. Since 0x1 & 0x15 is nonzero and
        // 0x1 & 0x16 is zero, only tvPrimary is fetched and written.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        viewModelPrimaryText = viewModel.getUserId();
                    }
                    // Runs even when viewModel is null. Registering null drops the observer on the
                    // previous LiveData, and tvPrimary then receives a null text.
                    updateLiveDataRegistration(0, viewModelPrimaryText);


                // If the view model returns null LiveData, the value stays null and the text view
                // is cleared.
                if (viewModelPrimaryText != null) {
                    viewModelPrimaryTextGetValue = viewModelPrimaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        viewModelSecondaryText = viewModel.getNickname();
                    }
                    // Works like slot 0, but observes the nickname LiveData in slot 1.
                    updateLiveDataRegistration(1, viewModelSecondaryText);


                if (viewModelSecondaryText != null) {
                    viewModelSecondaryTextGetValue = viewModelSecondaryText.getValue();
                }
            }
        }
        // Uses the same mask as the fetch above, so a view is written only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrimary, viewModelPrimaryTextGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecondary, viewModelSecondaryTextGetValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before any pass. Every read and write happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
