/*
 * Concrete binding for layout_answer_home_top_bar: mapBindings puts the root in slot 0, ivCgTarget 1, tvLives 2, tvNextLiveTime 3, layoutSjjsb 4, ivRedTarget 5, tvWithdrawalLimit 6, ivSwitchBg 7, ivMusic 8, stvRule 9, toTxIv 10. 
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.R;

public class LayoutAnswerHomeTopBarBindingImpl extends LayoutAnswerHomeTopBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot number it indexes in the array that mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCgTarget, 1);
        sViewsWithIds.put(R.id.tvLives, 2);
        sViewsWithIds.put(R.id.tvNextLiveTime, 3);
        sViewsWithIds.put(R.id.layoutSjjsb, 4);
        sViewsWithIds.put(R.id.ivRedTarget, 5);
        sViewsWithIds.put(R.id.tvWithdrawalLimit, 6);
        sViewsWithIds.put(R.id.ivSwitchBg, 7);
        sViewsWithIds.put(R.id.ivMusic, 8);
        sViewsWithIds.put(R.id.stvRule, 9);
        // Slots 1 to 10, plus the root at slot 0, give the 11 passed to mapBindings.
        sViewsWithIds.put(R.id.toTxIv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAnswerHomeTopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutAnswerHomeTopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match the abstract constructor's field order. For
        // example, ivMusic is slot 8 but the second view argument, and tvLives is slot 2 but the
        // eighth. Changing a slot in sViewsWithIds means changing the index here too; otherwise a
        // cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass with the invalidate-all bit set. It writes nothing, because no
        // expressions are bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with exactly 0x1, which stays set until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // Always returns false, because the bar has no variables.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass only consumes the dirty flags and leaves every view untouched.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
