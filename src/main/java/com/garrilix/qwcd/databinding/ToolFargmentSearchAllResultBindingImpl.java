/*
 * Concrete binding for the combined search results. Slot 0 is the root, slots 1 and 2 are the
 * tagged "more sounds" and "more videos" labels, slots 3 to 5 are rvSoundSearch,
 * shapeConstraintLayout and rvVideoSearch, found by id. The labels get ClickCallback ids 1
 * (clickHandler.setTabOne) and 2 (clickHandler.setTabTwo) on a full rebind; the ActionHandler is read
 * when the click arrives, so setClickHandler changes no view. viewModel is only stored.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.qwcd.IntConstants;
import com.garrilix.qwcd.R;

import unnamed.ClickCallback;

/**
 * Besides holding the views, this class is the ClickCallback listener for both labels, so taps
 * come back into _internalCallbackOnClick.
 */
public class ToolFargmentSearchAllResultBindingImpl extends ToolFargmentSearchAllResultBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are left free for the tagged labels, so the id-found views take 3 to 5.
        sViewsWithIds.put(R.id.rvSoundSearch, 3);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 4);
        sViewsWithIds.put(R.id.rvVideoSearch, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ToolFargmentSearchAllResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two labels and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFargmentSearchAllResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots 3, 5 and 4 in that order to match the superclass parameters (sound list,
        // video grid, container).
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the mapping tags on the root and both labels now that mapBindings has used them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 is the only bit that makes executeBindings attach the click listeners.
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
        // Any other id leaves variableSet false, telling the caller the value was not taken.
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolSearchAllResultViewModel) variable);
        }
        else if (IntConstants.TWO == variableId) {
            setClickHandler((com.garrilix.cdwtn.ui.fragment.ToolSearchAllResultFragment.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolSearchAllResultViewModel ViewModel) {
        // Only stored: no flag, no notification, no rebind.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.cdwtn.ui.fragment.ToolSearchAllResultFragment.ActionHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Sets bit 0x2, which executeBindings does not test, so the rebind changes no view.
            // For example, after setClickHandler(h) the pass clears 0x2 and the listeners stay as
            // they were, yet the next tap on the first label reaches h.setTabOne().
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered through addOnPropertyChangedCallback that the clickHandler
        // property changed.
        notifyPropertyChanged(IntConstants.TWO);
        // Schedules a pass; with only 0x2 set it just clears the flags and hasPendingBindings
        // turns false.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The switch has no cases because no local field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            // Runs only when 0x4 was set, which happens after invalidateAll. The same two
            // callbacks are reattached each time, so a pass triggered by setClickHandler alone
            // never touches the listeners.
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id is the number given to ClickCallback: 1 for the first label, 2 for the
        // second.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.cdwtn.ui.fragment.ToolSearchAllResultFragment.ActionHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                // A tap that arrives before setClickHandler, or after setClickHandler(null), does
                // nothing.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.setTabOne();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.cdwtn.ui.fragment.ToolSearchAllResultFragment.ActionHandler clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                // Same guard for the second label: a null handler makes the tap a no-op.
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.setTabTwo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
