/*
 * Concrete binding for tool_fragment_my_favorite: mapBindings puts the root in slot 0, the titleBar
 * include (tool_title_bar) in slot 1, magicIndicator in slot 2, vpNews in slot 3. The setters only
 * store their value, since no expression reads it, so executeBindings has no view to write beyond
 * running the included title bar's pending bindings.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

import com.garrilix.qwcd.R;

/**
 * Keeps its own dirty-flag word. The included title bar binding does the only binding work.
 */
public class ToolFragmentMyFavoriteBindingImpl extends ToolFragmentMyFavoriteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, as passed to mapBindings. The include inside the root view (slot 0) has its
        // binding put in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.tool_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding tags are found by id: magicIndicator goes to slot 2 and vpNews to
        // slot 3.
        sViewsWithIds.put(R.id.magicIndicator, 2);
        sViewsWithIds.put(R.id.vpNews, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolFragmentMyFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the four-slot array that the private constructor casts and unpacks
        // into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for titleBar, and its changes come back through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Registers titleBar as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once it is mapped, before setRootTag marks root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, in which the title bar binds as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the catch-all bit. Plain assignment replaces the all-ones
                // initializer, so after construction only 0x8 is set.
                mDirtyFlags = 0x8L;
        }
        // The title bar is invalidated too, so both bindings run on the next pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while either this binding or the title bar has work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.garrilix.qwcd.IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMyFavoriteViewModel) variable);
        }
        else if (com.garrilix.qwcd.IntConstants.PROXY_CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolMyFavoriteFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMyFavoriteViewModel ViewModel) {
        // Only stored. No dirty bit is set and no rebind is requested, so no view changes when the
        // value is replaced.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolMyFavoriteFragment.ProxyClick ProxyClick) {
        // Stored the same way, with no rebind.
        this.mProxyClick = ProxyClick;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is also given to the title bar binding, so its LiveData observation is tied to
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleBar. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleBar, int fieldId) {
        // Only IntConstants.ALL sets bit 0x1 and returns true. A change to one property of the
        // title bar returns false.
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
        // Reading and clearing the flags under the lock means changes made during the pass set
        // them again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the title bar's pending bindings as part of this pass.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): proxyClick
        flag 3 (0x8L): null
    flag mapping end*/
}
