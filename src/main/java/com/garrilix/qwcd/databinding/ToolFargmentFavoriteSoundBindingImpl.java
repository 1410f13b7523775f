/*
 * Concrete binding for tool_fargment_favorite_sound: mapBindings puts the root in slot 0, rvMusic
 * in slot 1. The setters only store their value, since no expression reads it, so executeBindings
 * has no view to write.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qwcd.R;

/**
 * Holds the dirty-flag state that invalidateAll, hasPendingBindings and executeBindings share,
 * guarded by synchronized(this).
 */
public class ToolFargmentFavoriteSoundBindingImpl extends ToolFargmentFavoriteSoundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array, so the view with R.id.rvMusic lands at
        // index 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvMusic, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ToolFargmentFavoriteSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 2-slot array, which the private
        // constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolFargmentFavoriteSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the layout gave the root so mapBindings could find it; that tag has
        // already been used.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view returns it instead
        // of mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 is set here; the vm and click bits stay clear because nothing is
                // bound to them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so a caller setting variables
        // generically can tell the value was ignored.
        if (com.garrilix.qwcd.IntConstants.TWELVE == variableId) {
            setVm((com.garrilix.cdwtn.viewmodel.ToolFavoriteSoundViewModel) variable);
        }
        else if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setClick((com.garrilix.cdwtn.ui.fragment.ToolFavoriteSoundFragment.SetRingtoneAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.cdwtn.viewmodel.ToolFavoriteSoundViewModel Vm) {
        // Sets no dirty flag and calls no notifyPropertyChanged, so registered property-change
        // callbacks are not told about the new vm.
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolFavoriteSoundFragment.SetRingtoneAction Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock is what turns
            // hasPendingBindings back to false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
