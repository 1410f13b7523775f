/*
 * Concrete binding for dialog_game_task: mapBindings puts the root in slot 0, tvTabFirst 1, tvTabSecond 2, refreshLayout 3, recyclerView 4, loadingView 5, emptyView 6, errorView 7. executeBindings marks the selected tab, wires the tabs to click.onFirstTab / onSecondTab and the error view to retryListener.retry(), and shows the view result's status names.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answer.R;

/**
 * Turns variable changes into view updates in two steps. Each setter stores its value, sets its
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears all bits, then
 * refreshes only the views whose inputs changed.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTabFirst, 1);
        sViewsWithIds.put(R.id.tvTabSecond, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.emptyView, 6);
        sViewsWithIds.put(R.id.errorView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 0 observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets every view even while all
        // variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit, and every mask in executeBindings includes it. So all
                // blocks run after this call: for example, 0x20 & 0x22 is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, while some variable has changed since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout doesn't declare, such as ITEM or HOME_DATA, so the
        // caller can tell the variable was ignored. A value of the wrong type for a known id fails
        // the cast with a ClassCastException.
        boolean variableSet = true;
        if (com.garrilix.answer.IntConstants.RETRY_LISTENER == variableId) {
            setRetryListener((com.garrilix.common.network.Retryable) variable);
        }
        else if (com.garrilix.answer.IntConstants.TYPE == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (com.garrilix.answer.IntConstants.VM == variableId) {
            setVm((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (com.garrilix.answer.IntConstants.CLICK == variableId) {
            setClick((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TypeTabListener) variable);
        }
        else if (com.garrilix.answer.IntConstants.RESULT == variableId) {
            setResult((com.garrilix.common.network.ResultWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryListener(@Nullable com.garrilix.common.network.Retryable RetryListener) {
        // Every setter follows the same order: store the field, set its bit under the lock so that
        // executeBindings, which reads and clears the bits under the same lock, can't drop it,
        // notify observers of that property id, then schedule the rebind.
        this.mRetryListener = RetryListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.RETRY_LISTENER);
        super.requestRebind();
    }

    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.TYPE);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.VM);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TypeTabListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.CLICK);
        super.requestRebind();
    }

    @Override
    public void setResult(@Nullable com.garrilix.common.network.ResultWrapper Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.garrilix.answer.IntConstants.RESULT);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step. A change made while the views are
            // being set raises a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.garrilix.common.network.Retryable retryListener = mRetryListener;
        final com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TypeTabListener click = mClick;
        if ((dirtyFlags & 0x21L) != 0) {
            // Runs when the retry listener changed (0x1) or on a full refresh. A null listener
            // clears the error view's click handler.
            this.errorView.setOnClickListener(retryListener == null ? null : v -> retryListener.retry());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null type into 0, which selects neither tab. Example: type 2
            // leaves tvTabFirst unselected with the second color, and makes tvTabSecond selected
            // with the first color.
            int type = safeUnbox(mType);
            this.tvTabFirst.setSelected(type == 1);
            this.tvTabSecond.setSelected(type == 2);
            this.tvTabFirst.setTextColor(type == 1 ? 0xFFF0393A : 0xFF333333);
            this.tvTabSecond.setTextColor(type == 2 ? 0xFFF0393A : 0xFF333333);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Runs when click changed (0x8). Each tab calls its own handler method, and a null
            // click removes both handlers.
            this.tvTabFirst.setOnClickListener(click == null ? null : v -> click.onFirstTab());
            this.tvTabSecond.setOnClickListener(click == null ? null : v -> click.onSecondTab());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null result gives a null status, which hides all three state views. So does any
            // status other than these three. Example: ERROR shows only errorView.
            com.garrilix.common.network.Status status = mResult == null ? null : mResult.getStatus();
            this.loadingView.setVisibility(status == com.garrilix.common.network.Status.LOADING ? View.VISIBLE : View.GONE);
            this.emptyView.setVisibility(status == com.garrilix.common.network.Status.EMPTY ? View.VISIBLE : View.GONE);
            this.errorView.setVisibility(status == com.garrilix.common.network.Status.ERROR ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retryListener
        flag 1 (0x2L): type
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): result
        flag 5 (0x20L): null
    flag mapping end*/
}
