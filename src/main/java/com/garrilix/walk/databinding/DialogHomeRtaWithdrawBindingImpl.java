/*
 * Concrete binding for dialog_home_rta_withdraw: mapBindings puts the root in slot 0 and the views with ids in
 * slots 1–4. btnConfirm calls controller.onWithdrawClick(), ivClose calls controller.onCloseClick(); controller is read at tap time, so a tap
 * before setController does nothing.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

import unnamed.ClickCallback;

/**
 * Keeps a two-bit dirty-flag cycle: 0x2 comes from invalidateAll and 0x1 from setController. The
 * constructor fills the base view fields from the lookup array, creates the two click callbacks
 * and calls invalidateAll, so the first executeBindings sees 0x2 and attaches both callbacks. A
 * later setController raises only 0x1, which executeBindings skips, so listeners are attached once
 * and only the stored controller changes. setVariable accepts only the IntConstants.CLICK id.
 */
public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots index the lookup array; slot 0 is the root, so four ids give the array size of 5
        // used below.
        sViewsWithIds.put(R.id.btnConfirm, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvDes, 3);
        sViewsWithIds.put(R.id.tvMoney, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogHomeRtaWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogHomeRtaWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's lookup tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on; ids 1
        // and 2 must stay in step with its cases.
        mCallback2 = new ClickCallback(this, 2);
        // Has to follow the callback setup, since the rebind it requests attaches mCallback1 and
        // mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2 and drops a pending 0x1; when called from the constructor it
                // replaces the all-ones start value, because field initializers run before the
                // constructor body.
                mDirtyFlags = 0x2L;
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
        // Any other id leaves mController untouched and returns false, which tells the caller that
        // this layout has no such variable.
        if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setController((com.garrilix.walk.dialog.HomeRtaWithdrawDialog.ControllerActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garrilix.walk.dialog.HomeRtaWithdrawDialog.ControllerActions Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new controller needs no listener
            // rework.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a bit raised while the views are
            // updated stays set for the next pass. Example: 0x3 (construction, then setController)
            // contains 0x2 and attaches the listeners, while 0x1 alone skips the block.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.btnConfirm.setOnClickListener(mCallback1);
            this.ivClose.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.walk.dialog.HomeRtaWithdrawDialog.ControllerActions controller = mController;
        // Ignores a tap made before setController, or after it was set to null.
        if (controller == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                controller.onWithdrawClick();
                break;
            }
            case 2: {
                controller.onCloseClick();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
