/*
 * Concrete binding for fragment_account_management: mapBindings puts the root in slot 0, the
 * titleLayout include (tool_title_bar) in slot 1, tvDestroyAccount in 2 and tvExitApp in 3. Two
 * ClickCallbacks are set on the rows: 1 (tvDestroyAccount) calls click.showConfirmDialog(), 2
 * (tvExitApp) click.showExitDialog(); click is read at tap time, so a tap before setClick does
 * nothing.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.walk.R;

import unnamed.ClickCallback;

/**
 * Implementing ClickCallback.Listener lets both ClickCallback instances send taps to
 * _internalCallbackOnClick, each with its own source id.
 */
public class FragmentAccountManagementBindingImpl extends FragmentAccountManagementBinding implements ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots match mapBindings' array. setIncludes(0, ...) says the root in slot 0 holds a
        // tool_title_bar include whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"tool_title_bar"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.tool_title_bar});
        // These entries let mapBindings find the two rows by view id and place them in slots 2 and
        // 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDestroyAccount, 2);
        sViewsWithIds.put(R.id.tvExitApp, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAccountManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the four-slot array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAccountManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is titleLayout, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.ToolTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Registers the include as a contained binding, so its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used on the root. setRootTag then stores this binding on the
        // root so bind can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        // Sets bit 0x4 so the first executeBindings installs the two click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. It replaces the initial all-ones value with just the
                // 0x4 "everything" bit; the include is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or the included title bar has
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the CLICK id is handled. Any other id returns false, and a variable of the wrong
        // type fails at the cast.
        if (com.garrilix.qwcd.IntConstants.CLICK == variableId) {
            setClick((com.garrilix.walk.home.fragment.AccountManagementFragment.DialogActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.garrilix.walk.home.fragment.AccountManagementFragment.DialogActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 marks click, but executeBindings acts only on 0x4. Changing click therefore
            // never reattaches listeners; the new value is simply read on the next tap.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (titleLayout) is observed, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.example.library_mvvm.databinding.ToolTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.example.library_mvvm.databinding.ToolTitleBarBinding TitleLayout, int fieldId) {
        // Only a whole-object (ALL) change marks bit 0x1 and returns true. Any other field id
        // returns false.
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
            // Flags are copied and cleared under the lock, so a setter running during this pass
            // leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvDestroyAccount.setOnClickListener(mCallback1);
            // Listeners are set only when 0x4 was dirty, which happens at construction or after
            // invalidateAll. They never capture mClick.
            this.tvExitApp.setOnClickListener(mCallback2);
        }
        // The included title bar is bound on every pass, whatever the flags are.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the destroy-account row and 2 is the exit row; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.garrilix.walk.home.fragment.AccountManagementFragment.DialogActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                // mClick is read once into a local, so a setClick(null) between the check and the
                // call cannot cause a null dereference.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.showConfirmDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.garrilix.walk.home.fragment.AccountManagementFragment.DialogActions click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.showExitDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
