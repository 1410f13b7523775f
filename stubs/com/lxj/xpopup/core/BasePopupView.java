// Stand-in for XPopup (com.lxj.xpopup), not served on Maven Central.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A popup shown inside its activity's window. On the first show the layout named by
 * getImplLayoutId() is inflated into this view; each show adds this view, full size and dimmed,
 * over the activity's content (android.R.id.content) and gives it focus for the back key. onCreate
 * runs once, onShow on every show; dismiss removes the view and runs onDismiss().
 * When the host activity is destroyed the popup runs onDestroy(). The popup is its own
 * LifecycleOwner: CREATED once created, RESUMED while shown, DESTROYED with its activity.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** Options: set by XPopup.Builder.asCustom or directly (e.g. in onCreate). */
    public PopupInfo popupInfo = new PopupInfo();

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private View implView;
    private boolean created;
    private boolean showing;
    private boolean destroyed;
    private Activity hostActivity;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout resource of the popup's content; 0 = no layout (a subclass adds its own views). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Width of the content in px; 0 = default. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Height of the content in px; 0 = default. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Runs once, on the first show, after the content is inflated and the popup is on screen. */
    protected void onCreate() {
    }

    /** Runs on every show, after onCreate. */
    protected void onShow() {
    }

    /** Runs after every dismiss. */
    protected void onDismiss() {
    }

    /** Runs once, when the host activity is destroyed. */
    protected void onDestroy() {
    }

    /** The inflated content (null before the first show or when there is no layout). */
    public View getPopupImplView() {
        return implView;
    }

    /** Where the content goes inside the full-size popup; subclasses place it their way. */
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams inflated) {
        int w = getPopupWidth() > 0 ? getPopupWidth()
                : popupInfo.popupWidth > 0 ? popupInfo.popupWidth
                : inflated != null ? inflated.width : LayoutParams.WRAP_CONTENT;
        int h = getPopupHeight() > 0 ? getPopupHeight()
                : popupInfo.popupHeight > 0 ? popupInfo.popupHeight
                : inflated != null ? inflated.height : LayoutParams.WRAP_CONTENT;
        LayoutParams lp = inflated instanceof FrameLayout.LayoutParams
                ? new LayoutParams((FrameLayout.LayoutParams) inflated)
                : new LayoutParams(w, h);
        lp.width = w;
        lp.height = h;
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    public BasePopupView show() {
        if (showing || destroyed) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        hostActivity = activity;
        if (!created) {
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                implView.setClickable(true); // taps inside the content are not outside taps
                addView(implView, contentLayoutParams(implView.getLayoutParams()));
            }
            setBackgroundColor(0x7F000000);
            setClickable(true);
            setOnClickListener(v -> {
                if (popupInfo.ྈ) {
                    dismiss();
                }
            });
            setFocusableInTouchMode(true);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(
                        (LifecycleEventObserver) (source, event) -> {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                destroy();
                            }
                        });
            }
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (!created) {
            created = true;
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            onCreate();
        }
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (!destroyed) {
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /** Window of the activity the popup shows in (of its context's activity before the first show). */
    public Window getHostWindow() {
        Activity a = hostActivity != null ? hostActivity : findActivity(getContext());
        return a != null ? a.getWindow() : null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo.ൔ != null && popupInfo.ൔ.ད(this);
                if (!handled && popupInfo.ད) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        dismiss();
        destroyed = true;
        onDestroy();
        if (created) {
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper
                    ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
