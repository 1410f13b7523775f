/*
 * Concrete binding for the video list layout, which only wires the back button. mapBindings fills
 * four slots, the constructor creates one ClickCallback and schedules a full bind, and
 * executeBindings attaches that callback to ivBack once. Clicks go to _internalCallbackOnClick,
 * which calls onBackClick on whichever ProxyClick is current. No LiveData is observed, and the
 * view model setter stores nothing.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.IntConstants;

import unnamed.ClickCallback;

public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // refreshLayout and videoViewPager have no binding expressions, so they are found by ID at
        // slots 2 and 3; slot 0 is the root and slot 1 is ivBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.videoViewPager, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array from the root view, which the private constructor casts
        // into the base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The tags on ivBack and the root were only needed for slot mapping and are cleared;
        // setRootTag records this binding on the root view.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Bits: 0x2 means ProxyClick changed and 0x4 means full rebind; only 0x4 leads to any work in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * VIEW_MODEL is still accepted and reported as set, even though setViewModel stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (IntConstants.PROXY_CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Empty, so the view model is neither kept nor bound and calling this leaves the views
     * unchanged.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel ViewModel) {
    }
    /**
     * Sets 0x2 and requests a rebind, but executeBindings tests only 0x4. The new handler takes
     * effect because the click callback reads mProxyClick when it fires.
     */
    @Override
    public void setProxyClick(@Nullable ToolVideoListFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.PROXY_CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means bits set during the pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind, which happens after construction or
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean proxyClickJavaLangObjectNull = false;
        // The handler is read into a local once, so the null check and the call see the same
        // handler.
        com.garrilix.cdwtn.ui.fragment.ToolVideoListFragment.ProxyClick proxyClick = mProxyClick;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // sourceId is not consulted, and a null handler turns the click into a no-op.
        if (proxyClickJavaLangObjectNull) {
            proxyClick.onBackClick();
        }
    }
}
