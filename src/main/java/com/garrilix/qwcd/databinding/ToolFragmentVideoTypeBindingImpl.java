/*
 * Concrete binding for the video type layout, with one job: sending ivBack clicks to the current
 * SearchClick's openSearch. mapBindings fills five slots, the constructor builds one ClickCallback
 * and requests a full bind, and executeBindings attaches it to ivBack when the full-rebind bit is
 * set. Nothing is observed and the view model is not stored, so the only state is mProxyClick and
 * the dirty bits guarded by the object's lock.
 */
package com.garrilix.qwcd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment;
import com.garrilix.cdwtn.viewmodel.VideoTypeViewModel;
import com.garrilix.qwcd.R;
import com.garrilix.qwcd.IntConstants;

import unnamed.ClickCallback;

public class ToolFragmentVideoTypeBindingImpl extends ToolFragmentVideoTypeBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no binding expressions and are found by ID at slots 2 to 4; slot 0 is
        // the root and slot 1 is ivBack.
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

    public ToolFragmentVideoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // The binding tags are cleared once the slots are filled, and setRootTag records this
        // binding on the root view.
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Bits: 0x2 means SearchClick changed and 0x4 means full rebind; only 0x4 changes the views.
     */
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

    /**
     * Returns false and stores nothing for ids other than VIEW_MODEL and PROXY_CLICK; VIEW_MODEL
     * reports true even though nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (IntConstants.VIEW_MODEL == variableId) {
            setViewModel((com.garrilix.cdwtn.viewmodel.VideoTypeViewModel) variable);
        }
        else if (IntConstants.PROXY_CLICK == variableId) {
            setProxyClick((com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment.SearchClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Empty, so a view model set here never reaches the views.
     */
    @Override
    public void setViewModel(@Nullable VideoTypeViewModel ViewModel) {
    }
    /**
     * Sets 0x2, which executeBindings does not test; the new handler takes effect because the
     * click callback reads mProxyClick when it fires.
     */
    @Override
    public void setProxyClick(@Nullable ToolVideoTypeFragment.SearchClick ProxyClick) {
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
        // Bits are taken and cleared under the lock, so changes made during the pass wait for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ivBack gets its listener only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
                this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean proxyClickJavaLangObjectNull = false;
        // The handler is read into a local once, so the null check and the call use the same
        // handler.
        com.garrilix.cdwtn.ui.fragment.ToolVideoTypeFragment.SearchClick proxyClick = mProxyClick;



        proxyClickJavaLangObjectNull = (proxyClick) != (null);
        // The source id is ignored, and when no handler is set the click does nothing.
        if (proxyClickJavaLangObjectNull) {
            proxyClick.openSearch();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
