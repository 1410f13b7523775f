/*
 * Connects the music-rank layout to a RankClickHandler and passes work on to the included
 * title-bar binding. The constructor maps 13 slots and registers titleBar as a contained binding.
 * It also wraps the four layouts' clicks in unnamed.ClickCallback and marks everything dirty.
 * executeBindings attaches the listeners only on a full invalidation and always lets titleBar run
 * its own pending bindings. The handler itself is looked up only when a click arrives in
 * _internalCallbackOnClick.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;

public class ToolFragmentMusicRankBindingImpl extends ToolFragmentMusicRankBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 slots, one per mapped view or nested binding. setIncludes(0, ...) states that the
        // view at index 0 holds an include of tool_title_bar whose binding goes to slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // R here resolves to the imported com.example.library_mvvm.R, while the ids below name
        // com.garrilix.qwcd.R explicitly.
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {5},
            new int[] {R.layout.tool_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids of views without binding expressions, placed after the tagged views in slots 0 to 4
        // and the included binding in slot 5.
        sViewsWithIds.put(com.garrilix.qwcd.R.id.shapeConstraintLayout7, 6);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.rvMusic3, 7);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.shapeConstraintLayout6, 8);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.rvMusic2, 9);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.shapeConstraintLayout5, 10);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.rvMusic1, 11);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.rvMusic4, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ToolFragmentMusicRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for titleBar, which setContainedBinding registers
        // below. layoutOne comes from slot 3 and layoutThree from slot 1, so the field order does
        // not follow the slot order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            );
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        // Registers titleBar as local field 0, so its change notices reach onFieldChange, and
        // marks it as contained in this binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.ClickCallback(this, 3);
        mCallback4 = new unnamed.ClickCallback(this, 4);
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new unnamed.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so this reattaches the listeners. The
                // child is invalidated as well because its dirty state is tracked separately.
                mDirtyFlags = 0x8L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here, since executeBindings
        // runs it too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so the title bar's LiveData observers use the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout has no variable for; a value of the wrong type fails
        // on the cast.
        boolean variableSet = true;
        if (com.garrilix.qwcd.IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMusicRankViewModel) variable);
        }
        else if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setClick((com.garrilix.cdwtn.ui.fragment.ToolMusicRankFragment.RankClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMusicRankViewModel ViewModel) {
    }
    @Override
    public void setClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolMusicRankFragment.RankClickHandler Click) {
        // Bit 0x4 is not tested in executeBindings, so this rebind changes no view. The handler is
        // read from mClick when a layout is clicked.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.garrilix.qwcd.IntConstants.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleBar, int fieldId) {
        // Only whole-binding changes (IntConstants.ALL) mark bit 0x1. That bit is not tested in
        // executeBindings either, so returning true only schedules a pass in which titleBar runs
        // its own bindings.
        if (fieldId == com.garrilix.qwcd.IntConstants.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Example: after setClick, dirtyFlags is 0x4, and 0x4 & 0x8 = 0, so the listeners are
            // left as they are. layoutOne gets id 3, layoutTwo id 2, layoutThree id 1 and
            // layoutFour id 4.
            if ((dirtyFlags & 0x8L) != 0) {

                this.layoutOne.setOnClickListener(mCallback3);
                this.layoutTwo.setOnClickListener(mCallback2);
                this.layoutThree.setOnClickListener(mCallback1);
                this.layoutFour.setOnClickListener(mCallback4);
            }
        // Runs outside the flag check, so the title bar's own pending bindings execute on every
        // pass of this binding.
        executeBindingsOn(titleBar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click != null
        boolean clickJavaLangObjectNull2 = false;
        // click != null
        boolean clickJavaLangObjectNull3 = false;
        // click
        com.garrilix.cdwtn.ui.fragment.ToolMusicRankFragment.RankClickHandler click = mClick;



        // Each case tests the local copy of mClick for null on its own, and a null handler drops
        // the click. Id 1 (layoutThree) calls openNewestRank, 2 (layoutTwo) openRisingRank, 3
        // (layoutOne) openPopularRank and 4 (layoutFour) openHotRank.
        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openNewestRank();
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {


                    click.openRisingRank();
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull2 = (click) != (null);
                if (clickJavaLangObjectNull2) {


                    click.openPopularRank();
                }
                break;
            }
            case 4: {
                clickJavaLangObjectNull3 = (click) != (null);
                if (clickJavaLangObjectNull3) {


                    click.openHotRank();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
