// Stand-in for GuideView (com.binioter.guideview, JitPack only; checked: not served).
package com.binioter.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide shown over a view group: a dimmed full-size cover holding the builder's components;
 * a tap on the cover (when ཇ(true) was set) dismisses it. The listener hears onShown / onDismiss.
 */
public class Guide {
    private final GuideBuilder builder;
    private FrameLayout cover;
    private ViewGroup parent;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** Shows the guide over the group (the activity's content when group is null). */
    public void ཇ(Activity activity, ViewGroup group) {
        parent = group != null ? group : (ViewGroup) activity.findViewById(android.R.id.content);
        cover = new FrameLayout(activity);
        cover.setBackgroundColor(0xB2000000);
        cover.setTag("guide");
        for (Component component : builder.components) {
            View view = component.getView(LayoutInflater.from(activity));
            if (view != null) {
                cover.addView(view);
            }
        }
        cover.setOnClickListener(v -> {
            if (builder.outsideTouchDismiss) {
                dismiss();
            }
        });
        parent.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (cover == null || cover.getParent() == null) {
            return;
        }
        parent.removeView(cover);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }

    /** Same as dismiss(). */
    public void ᣋ() {
        dismiss();
    }
}
