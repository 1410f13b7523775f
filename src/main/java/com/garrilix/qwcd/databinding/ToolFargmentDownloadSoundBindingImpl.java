/*
 * Concrete binding for tool_fargment_download_sound: mapBindings puts the root in slot 0, the
 * includeTitle include (tool_title_bar) in slot 1, rvMusic in slot 2. The setters only store their
 * value, since no expression reads it, so executeBindings has no view to write beyond running the
 * included title bar's pending bindings.
 */
package com.garrilix.qwcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.LifecycleOwner;

import com.garrilix.qwcd.R;

public class ToolFargmentDownloadSoundBindingImpl extends ToolFargmentDownloadSoundBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Capacity 3 equals the bindings array length; index 0 means the include sits inside the
        // root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Name, target slot (1) and resource of the include; the resource comes from the library
        // module's R, not this app's.
        sIncludes.setIncludes(0, 
            new String[] {"tool_title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.tool_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvMusic, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ToolFargmentDownloadSoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolFargmentDownloadSoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the title bar; each cast must match what mapBindings put in that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the nested binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the full-rebind flag; the assignment drops any pending
                // includeTitle bit (0x1).
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the title bar, whose pending work executeBindings runs below.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar keeps the page pending even when this binding's own flags are 0.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // VIEW_MODEL and CLICK are the accepted ids; any other id returns false and changes
        // nothing.
        if (com.garrilix.qwcd.IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel) variable);
        }
        else if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setClick((com.garrilix.cdwtn.ui.fragment.ToolDownloadSoundFragment.RingtoneSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel ViewModel) {
        // No dirty bit (flag 1, 0x2) is set and no rebind is scheduled; the same holds for
        // setClick and flag 2.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolDownloadSoundFragment.RingtoneSettings Click) {
        this.mClick = Click;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the title bar observe LiveData with the page's lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar; any other id falls through to false.
                return onChangeIncludeTitle((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.example.library_mvvm.databinding.ToolTitleBarBinding IncludeTitle, int fieldId) {
        // Only ALL counts: 0 | 0x1 gives 0x1, and true tells the base class to schedule a rebind;
        // other field ids return false with the flags untouched.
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
            // Taking and zeroing the flags under the lock leaves bits raised during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings inside this pass, the only view work this binding
        // does.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
