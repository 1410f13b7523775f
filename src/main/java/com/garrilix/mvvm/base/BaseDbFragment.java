/*
 * Base of the data-bound fragments: inflates the binding named by the second type argument (its
 * generated static inflate), makes the fragment's view the binding's lifecycle owner, makes the view
 * model named by the first type argument, then runs initView, createObserver and initData once per
 * view. Written in Java so that pages read mViewModel / mDatabind / mActivity both as properties and
 * through their getters.
 */
package com.garrilix.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {

    private VM mViewModel;
    private DB mDatabind;
    private AppCompatActivity mActivity;

    public VM getMViewModel() {
        return mViewModel;
    }

    public DB getMDatabind() {
        return mDatabind;
    }

    public AppCompatActivity getMActivity() {
        return mActivity;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    /** Opens the fragment as the whole content of a new page. */
    public void startFragment(Fragment fragment) {
        BaseReplaceFragmentActivity.start(fragment, mActivity);
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            Class<?> bindingClass = (Class<?>) typeArgument(1);
            mDatabind = (DB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get((Class<VM>) typeArgument(0));
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    private Type typeArgument(int index) {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }

    /** True once the page's view is gone (or going): callers skip view work then. */
    private boolean viewGone() {
        return getView() == null || !isAdded() || isRemoving();
    }

    public boolean isFragmentInactive() {
        return viewGone();
    }

    public boolean isFragmentDestroyed() {
        return viewGone();
    }

    public boolean isDestroyed() {
        return viewGone();
    }

    public boolean isDestroy() {
        return viewGone();
    }

    public boolean isViewDestroyed() {
        return viewGone();
    }

    public boolean isFragmentDetached() {
        return viewGone();
    }

    public boolean isPageDestroyed() {
        return viewGone();
    }

    public boolean isSilent() {
        return viewGone();
    }

    /** True while the view is gone: the callers skip their UI work then. */
    public boolean isSafeToUpdate() {
        return viewGone();
    }

    public boolean isPageHidden() {
        return viewGone() || isHidden();
    }
}
