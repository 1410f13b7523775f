/*
 * Concrete binding for the main tool screen that only wires click listeners. Three ClickCallback
 * instances, each built with its own id, are set on layoutLeft, layoutRight and shapeLayout, and
 * this binding's onClick routes that id to a navigator method. The navigator is read at click
 * time, not when bindings run, so replacing it through setClickProxy takes effect without setting
 * the listeners again. No observable fields are registered, so onFieldChange never asks for a
 * rebind.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qwcd.IntConstants;
import com.garrilix.qwcd.R;

import unnamed.ClickCallback;

public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding implements ClickCallback.Listener {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Twelve slots come from the root (0), three tagged views
        // (1 to 3) and eight ids mapped to 4 to 11. For example, rvTopMusic in slot 8 becomes
        // topMusicList.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 4);
        sViewsWithIds.put(R.id.appCompatImageView, 5);
        sViewsWithIds.put(R.id.xBanner, 6);
        sViewsWithIds.put(R.id.shapeConstraintLayout3, 7);
        sViewsWithIds.put(R.id.rvTopMusic, 8);
        sViewsWithIds.put(R.id.shapeConstraintLayout4, 9);
        sViewsWithIds.put(R.id.rvCenterMusic, 10);
        sViewsWithIds.put(R.id.rvBottomMusic, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickCallback3;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback1;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback2;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and every call returns false.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are set only when bit 0x4 (invalidateAll) is present. Bit 0x2 from
        // setClickProxy does not reassign them, because they already forward to whichever
        // navigator is current.
        if ((dirtyFlags & 0x4L) != 0) {
            if ((dirtyFlags & 0x4L) != 0) {
                this.layoutLeft.setOnClickListener(mClickCallback3);
                this.layoutRight.setOnClickListener(mClickCallback2);
                this.shapeLayout.setOnClickListener(mClickCallback1);
            }
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.cdwtn.ui.fragment.ToolMainFragment.ToolMainNavigator navigator = this.navigator;
        // navigator != null
        boolean navigatorJavaLangObjectNull = false;

        // A null navigator turns every click into a no-op instead of a NullPointerException.
        navigatorJavaLangObjectNull = (navigator) != (null);
        if (navigatorJavaLangObjectNull) {
            // Ids match the ClickCallback instances built in the constructor: 3 is on layoutLeft,
            // 1 on shapeLayout and 2 on layoutRight. For example, tapping layoutRight reaches case
            // 2 and calls openSelectedMusicList. Any other id is ignored.
            switch(sourceId) {
                case 3: {
                    navigator.openHotSoundList();
                    break;
                }
                case 1: {
                    navigator.openSearch();
                    break;
                }
                case 2: {
                    navigator.openSelectedMusicList();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): navigator
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    public ToolFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field order matters: slot 3 becomes layoutLeft, 2 becomes layoutRight, 4
        // (flTranslucent) becomes layoutCenter and 1 becomes shapeLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[9]
            , (com.stx.xhb.androidx.XBanner) bindings[6]
            );
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shapeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback3 = new ClickCallback(this, 3);
        mClickCallback1 = new ClickCallback(this, 1);
        mClickCallback2 = new ClickCallback(this, 2);
        // Overwrites the all-ones initial flags with 0x4, the only bit executeBindings acts on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMainViewModel) variable);
        }
        else if (IntConstants.CLICK_PROXY == variableId) {
            setClickProxy((com.garrilix.cdwtn.ui.fragment.ToolMainFragment.ToolMainNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMainViewModel viewModel) {
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.cdwtn.ui.fragment.ToolMainFragment.ToolMainNavigator ClickProxy) {
        // Stored before the rebind request, so any click handled afterwards sees the new
        // navigator.
        this.navigator = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.CLICK_PROXY);
        super.requestRebind();
    }
}
