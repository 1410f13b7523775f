// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// names its pages use: the base of its MVP fragments.
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Makes its presenter (ᇽ) on create; inflates the layout ཇ() names, then calls ᏽ(saved state) and
 * ݰ(view) with the view; ᨁ() once the page has started. ᇇ finds a view of the page, ൔ() is its
 * activity. getFragment() / getFragment2() give the page as a support fragment (landscape or not).
 */
public abstract class u1747 extends Fragment {
    private View rootView;
    private u1900 presenter;
    private boolean started;

    protected abstract void ᏽ(@Nullable Bundle savedInstanceState);

    protected abstract void ݰ(View containerView);

    protected abstract Object ཇ();

    protected abstract u1900 ᇽ();

    protected void ᨁ() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T ᇇ(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public Activity ൔ() {
        return getActivity();
    }

    public Fragment getFragment() {
        return this;
    }

    public Fragment getFragment2() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = ᇽ();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate((Integer) ཇ(), container, false);
        ᏽ(savedInstanceState);
        ݰ(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            ᨁ();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
