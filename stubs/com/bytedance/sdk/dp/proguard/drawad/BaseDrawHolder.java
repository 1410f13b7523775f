// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the base of the draw feed's ad pages. The feed's adapter makes the page's view from
// getLayoutId(), binds it, and passes it the feed's moments; each page class hears them under its own
// hooks (DrawAdHolder: onAttach / onPause / onStop / onResume / onVisibilityChanged; DrawAdViewHolder:
// onVisible / onHide / onPause / onShow), both onRecycle.
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import unnamed.DrawAd;

public abstract class BaseDrawHolder<T> {
    private View view;
    private boolean bound;

    protected abstract void onBindView(T item, int pos, @NonNull View itemView);

    protected abstract Object getLayoutId();

    protected void onRecycle() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onAttach() {
    }

    public void onVisibilityChanged(boolean visibleToUser) {
    }

    protected void onBindItem(boolean notChange, T item, int pos, @NonNull View itemView) {
    }

    public void handleDownload(Activity activity, DrawAd.DownloadListener listener) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onVisible() {
    }

    protected void onBindData(boolean preloaded, T item, int pos, @NonNull View itemView) {
    }

    public void handleAdAction(Activity activity, DrawAd.ActionListener listener) {
    }

    // The feed's side.

    /** The page's view, made once from getLayoutId(). */
    public final View makeView(ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate((Integer) getLayoutId(), parent, false);
        }
        return view;
    }

    public final View getView() {
        return view;
    }

    /** Binds the item: onBindView, then onBindItem (notChange: the same item again) and onBindData. */
    public final void bind(T item, int pos, boolean notChange, boolean preloaded) {
        onBindView(item, pos, view);
        onBindItem(notChange, item, pos, view);
        onBindData(preloaded, item, pos, view);
        bound = true;
    }

    public final boolean isBound() {
        return bound;
    }

    private boolean viewStyle() {
        return this instanceof DrawAdViewHolder;
    }

    /** The page became the current one. */
    public final void dispatchCurrent() {
        if (viewStyle()) {
            onVisible();
        } else {
            onAttach();
        }
    }

    /** The page is no longer the current one. */
    public final void dispatchLeave() {
        if (viewStyle()) {
            onHide();
        } else {
            onPause();
        }
    }

    /** The feed's host paused (the current page only). */
    public final void dispatchHostPause() {
        if (viewStyle()) {
            onPause();
        } else {
            onStop();
        }
    }

    /** The feed's host resumed (the current page only). */
    public final void dispatchHostResume() {
        if (viewStyle()) {
            onShow();
        } else {
            onResume();
        }
    }

    /** The feed became visible to the user or not (DrawAdHolder only). */
    public final void dispatchVisibility(boolean visibleToUser) {
        if (!viewStyle()) {
            onVisibilityChanged(visibleToUser);
        }
    }

    public final void dispatchRecycle() {
        if (bound) {
            bound = false;
            onRecycle();
        }
    }
}
