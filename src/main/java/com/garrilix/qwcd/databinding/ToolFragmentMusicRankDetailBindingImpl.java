/*
 * Concrete binding for the rank detail screen. mapBindings fills seven slots: the root (0), the
 * rules text tagged binding_1, the included title_bar_transparent_black (2) and four views found
 * by id (3 to 6). A ClickCallback on the rules text sends its clicks to the current ProxyClick's
 * toRuler. The included title bar is a contained binding that runs with this one. The view model
 * is only stored, since no expression reads it.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.qwcd.IntConstants;

public class ToolFragmentMusicRankDetailBindingImpl extends ToolFragmentMusicRankDetailBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 matches slots 0 to 6; index 0 says the include sits directly under the root view
        // in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include's binding is stored in slot 2 and inflated from the library module's
        // title_bar_transparent_black layout.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {2},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        sViewsWithIds = new SparseIntArray();
        // These id lookups fill slots 3 to 6; slot 1 (tvRule) is found by its binding tag instead.
        sViewsWithIds.put(com.garrilix.qwcd.R.id.ivMusicHead, 3);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.flTranslucent, 4);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.ivTitle, 5);
        sViewsWithIds.put(com.garrilix.qwcd.R.id.rvMusic, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentMusicRankDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is one more than the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicRankDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0 for the included title bar, handled in
        // onFieldChange case 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links titleBar as a child, so its rebind requests are run by this binding's pass.
        setContainedBinding(this.titleBar);
        // tvRule held a binding tag for mapBindings; clearing it after mapping frees the view's
        // tag.
        this.tvRule.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2 (0x4), the full-rebind bit that attaches the click listener,
                // then invalidates the title bar too.
                mDirtyFlags = 0x4L;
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
        // Pending work in the include counts as pending here even when this binding's own flags
        // are zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // VIEW_MODEL and PROXY_CLICK are the only ids accepted; any other returns false.
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel) variable);
        }
        else if (IntConstants.PROXY_CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolMusicRankDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolMainBannerDetailViewModel ViewModel) {
        // Only stored: no dirty bit, notification or rebind request, and hasPendingBindings is
        // unaffected.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.cdwtn.ui.fragment.ToolMusicRankDetailFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Flag 1 (0x2) is not tested in executeBindings; the new ProxyClick takes effect
            // because the click callback reads mProxyClick when it fires.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.PROXY_CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the title bar's LiveData expressions follow the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, so other ids return false.
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Only a whole-object change (ALL) marks flag 0 (0x1); other field ids are ignored and
        // return false.
        if (fieldId == IntConstants.ALL) {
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
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.tvRule.setOnClickListener(mCallback1);
        }
        // Runs every pass, after the own flags were cleared, so the title bar's pending bindings
        // execute even when only 0x1 or 0x2 was set.
        executeBindingsOn(titleBar);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // proxyClick != null
        boolean proxyClickJavaLangObjectNull = false;
        // proxyClick
        com.garrilix.cdwtn.ui.fragment.ToolMusicRankDetailFragment.ProxyClick proxyClick = mProxyClick;



        // mProxyClick is copied once so the null check and the call use the same object; while it
        // is null a click does nothing.
        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        if (proxyClickJavaLangObjectNull) {


            // Only one callback exists here, so sourceId is not checked before calling toRuler.
            proxyClick.toRuler();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): proxyClick
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
