/*
 * Concrete binding for activity_login: every view is found by its id, and with no variables or
 * expressions executeBindings has nothing to write.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/**
 * Fills the base binding's view fields from one lookup over the inflated tree and keeps the
 * library's dirty-flag cycle with a single bit. sViewsWithIds maps each view id to a slot, and the
 * constructor casts those slots into the base class. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags. setVariable and onFieldChange always
 * return false, so a variable set by id on this binding is ignored.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array mapBindings returns; slot 0 holds the root, so the ids
        // start at 1, and the highest, 10, sets the array size of 11 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.tvBtnJump, 2);
        sViewsWithIds.put(R.id.llNewMoney, 3);
        sViewsWithIds.put(R.id.ivNewMoneyAnim, 4);
        sViewsWithIds.put(R.id.tvNewMoney, 5);
        sViewsWithIds.put(R.id.dctvAlipayLogin, 6);
        sViewsWithIds.put(R.id.sclWechatLogin, 7);
        sViewsWithIds.put(R.id.gpWechatLogin, 8);
        sViewsWithIds.put(R.id.cbAgree, 9);
        sViewsWithIds.put(R.id.tvProtocol, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order: cbAgree comes
        // first but sits in slot 9.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag used during the lookup; setRootTag then records this binding on
        // the root so it can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and this also replaces the all-ones start value of
                // mDirtyFlags, because field initializers run after super() and before the
                // constructor body reaches invalidateAll.
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag: with nothing bound there is no view to update, so a requested
            // rebind ends here.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
