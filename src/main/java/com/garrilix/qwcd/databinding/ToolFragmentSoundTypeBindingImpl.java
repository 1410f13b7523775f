/*
 * Concrete binding for the sound category screen. mapBindings fills five slots: the root (0), the
 * search box tagged binding_1 and three views found by id (2 to 4). A ClickCallback on the search
 * box sends its clicks to the current ClickProxy's openSearch. The view model is only stored,
 * since no expression reads it.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.IntConstants;
import com.garrilix.qwcd.R;

/**
 * Implements the ClickCallback listener so the callback made in the constructor hands each click
 * back to _internalCallbackOnClick along with its source id.
 */
public class ToolFragmentSoundTypeBindingImpl extends ToolFragmentSoundTypeBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the array mapBindings returns: slot 0 is the root and slot 1 the
        // tagged search box, so the views found by id take slots 2 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
        sViewsWithIds.put(R.id.vpNews, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentSoundTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, and the array is filled before any field of this class is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentSoundTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable field is watched, so onFieldChange has no case.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the inflation tags on these two views and then tagging the root with this
        // binding lets a later lookup from the root find this instance.
        this.mboundView0.setTag(null);
        this.searchLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback(this, 1);
        // Sets flag 0x2 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every flag with 0x2 alone, the only flag executeBindings acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x1 from setClick, even though executeBindings
            // does nothing for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the value was not taken; a value of the
        // wrong type throws ClassCastException at the cast.
        if (IntConstants.VIEW_MODEL == variableId) {
            setVm((com.garrilix.cdwtn.viewmodel.SoundTypeViewModel) variable);
        }
        else if (IntConstants.CLICK == variableId) {
            setClick((com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.cdwtn.viewmodel.SoundTypeViewModel Vm) {
        // Only stored: no dirty bit, notification or rebind follows.
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // This is the same lock executeBindings uses when it swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the CLICK property are told and a rebind is scheduled; no view changes,
        // because the listener reads mClick at click time.
        notifyPropertyChanged(IntConstants.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during the pass marks
            // bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.searchLayout.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garrilix.cdwtn.ui.fragment.ToolSoundTypeFragment.ClickProxy click = mClick;



        // mClick is read once into a local so a concurrent setClick(null) cannot slip in between
        // the check and the call; sourceId is not checked because mCallback1 is the only callback.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.openSearch();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
