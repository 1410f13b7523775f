/*
 * Base of the view-model pages with a data-bound layout (the quiz home): BaseDbFragment's binding,
 * view model and initView / createObserver / initData order, plus the layout the page names, whether
 * its view is gone, and a popup builder on its activity.
 */
package com.garrilix.mvvm.base;

import androidx.databinding.ViewDataBinding;

import com.lxj.xpopup.XPopup;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseVmDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseDbFragment<VM, DB> {

    public abstract int layoutId();

    /** True once the page's view is gone (or going): observers then leave the views alone. */
    public boolean isUiGone() {
        return getView() == null || !isAdded() || isRemoving() || getMDatabind() == null;
    }

    /** A popup builder for this page's activity. */
    public XPopup.Builder createPopupBuilder() {
        return new XPopup.Builder(getActivity());
    }
}
