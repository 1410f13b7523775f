/*
 * Concrete binding for item_rolling_info: mapBindings puts the root in slot 0, tvRollingText 1, tvRollingTime 2. executeBindings writes "<nickname> 成功提现<money>元" and the time.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.R;

public class ItemRollingInfoBindingImpl extends ItemRollingInfoBinding {

    /**
     * With no include layouts, sIncludes stays null; sViewsWithIds maps each view id to its slot
     * in the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRollingText, 1);
        sViewsWithIds.put(R.id.tvRollingTime, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 3-slot array, the root plus the two TextViews, which
     * the private constructor then unpacks.
     */
    public ItemRollingInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRollingInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass. That pass writes nothing while mItem is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces, rather than ORs into, the all-ones
                // value the field starts with, so hasPendingBindings stays true until a pass
                // clears it.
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
        // Any other id returns false, so a caller that sets variables generically learns this
        // layout has no such variable.
        if (com.garrilix.answer.IntConstants.ITEM == variableId) {
            setItem((com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set after the field write, under the same lock executeBindings uses. If a
            // pass has already copied and cleared the flags, the bit is set again, and
            // requestRebind leads to another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.ITEM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.bean.qcjb.AnswerRollingBean.Result.Broadcast item = mItem;
        // 0x3 covers both the item bit and the invalidate-all bit. Example: after construction the
        // flags are 0x2, and setItem makes them 0x3. This pass reads 0x3 and clears it, and with
        // nickname A and money 5 it writes "A 成功提现5元" plus the time.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRollingText, item.getNickname() + " 成功提现" + item.getMoney() + "元");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRollingTime, item.getTime());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
