/*
 * Concrete binding for dialog_target_withdraw: mapBindings puts the root in slot 0 and the views with ids in
 * slots 1–4. tvWithdraw calls clickHandler.onWithdraw(), ivClose calls clickHandler.onClose(); clickHandler is read at tap time, so a tap
 * before setClickHandler does nothing.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

import unnamed.ClickCallback;

/**
 * Keeps two dirty bits, 0x2 from invalidateAll and 0x1 from setClickHandler, and acts on 0x2 alone
 * by attaching the withdraw and close callbacks in executeBindings. The constructor casts the four
 * looked-up slots into the base fields, builds both callbacks and invalidates last, so the first
 * pass has listeners to attach. Setting the handler later only stores it and marks 0x1, and
 * _internalCallbackOnClick dispatches each tap by source id. setVariable accepts only
 * IntConstants.CLICK.
 */
public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow this list, so ivClose is slot 1 even though its callback has id 2;
        // slot 0 is the root, which gives the size of 5 below.
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ivCoin, 2);
        sViewsWithIds.put(R.id.tvAmount, 3);
        sViewsWithIds.put(R.id.tvWithdraw, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogTargetWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTargetWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is alphabetical and here equals slot order, from ivClose in slot 1
        // through tvWithdraw in slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Source ids are unrelated to slot numbers: callback 1 is attached to tvWithdraw in slot
        // 4, and callback 2 to ivClose in slot 1.
        mCallback2 = new ClickCallback(this, 2);
        // Must come after the callbacks exist, because the requested rebind attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 and, when called from the constructor, the all-ones
                // start value set by the field initializer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports a pass as pending for either bit, even for 0x1, which updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the CLICK id sets the handler; other ids return false and leave it unchanged.
        if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setClickHandler((com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Marks 0x1, which executeBindings does not check, so the new handler is used from the
            // next tap on.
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
            // Reads and clears the flags under one lock, so a bit raised during the pass survives
            // for the next one. Example: 0x3 includes 0x2 and attaches listeners, while 0x1 alone
            // skips the block.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.tvWithdraw.setOnClickListener(mCallback1);
            this.ivClose.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.walk.dialog.TargetWithdrawDialog.ClickHandler clickHandler = mClickHandler;
        // Ignores taps while no handler, or a null one, is set.
        if (clickHandler == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                clickHandler.onWithdraw();
                break;
            }
            case 2: {
                clickHandler.onClose();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
