/*
 * A marquee of pages that flips to the next one every 3 s (back to the first after the last). Its
 * pages start empty: the ViewLifecycleObserver fills them, told of each page's lifecycle with the
 * activity as owner: ON_CREATE and ON_START when a page is first shown, ON_START again each time it
 * comes back, ON_STOP when it is flipped away.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class ImageMarqueeView extends FrameLayout {

    public interface ViewLifecycleObserver {
        void onViewLifecycle(int flipPosition, @NonNull FrameLayout flipView, @NonNull LifecycleOwner owner,
                             @NonNull Lifecycle.Event event);
    }

    private static final long FLIP_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<FrameLayout> pages = new ArrayList<>();
    private final List<Boolean> created = new ArrayList<>();
    private ViewLifecycleObserver observer;
    private LifecycleOwner owner;
    private int current = -1;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                show((current + 1) % pages.size());
            }
            schedule();
        }
    };

    public ImageMarqueeView(Context context) {
        this(context, null);
    }

    public ImageMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLifecycleObserver(ViewLifecycleObserver observer) {
        this.observer = observer;
    }

    /** Makes count empty pages and shows the first. */
    public void setData(FragmentActivity activity, int count) {
        owner = activity;
        handler.removeCallbacks(flip);
        removeAllViews();
        pages.clear();
        created.clear();
        current = -1;
        for (int i = 0; i < count; i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setVisibility(GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            pages.add(page);
            created.add(false);
        }
        if (count > 0) {
            show(0);
        }
        schedule();
    }

    /** The page shown, 0 for the first; -1 with no pages. */
    public int getCurrentPosition() {
        return current;
    }

    public FrameLayout getPage(int position) {
        return pages.get(position);
    }

    public int getPageCount() {
        return pages.size();
    }

    private void show(int index) {
        if (current >= 0 && current != index) {
            pages.get(current).setVisibility(GONE);
            notify(current, Lifecycle.Event.ON_STOP);
        }
        current = index;
        pages.get(index).setVisibility(VISIBLE);
        if (!created.get(index)) {
            created.set(index, true);
            notify(index, Lifecycle.Event.ON_CREATE);
        }
        notify(index, Lifecycle.Event.ON_START);
    }

    private void notify(int index, Lifecycle.Event event) {
        if (observer != null && owner != null) {
            observer.onViewLifecycle(index, pages.get(index), owner, event);
        }
    }

    private void schedule() {
        handler.removeCallbacks(flip);
        if (isAttachedToWindow() && pages.size() > 1) {
            handler.postDelayed(flip, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flip);
        super.onDetachedFromWindow();
    }
}
