// Stand-in for XBanner (com.stx.xhb.androidx), not served on Maven Central.
package com.stx.xhb.androidx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: one ImageView per item, stacked, only the current one visible. The XBannerAdapter
 * fills each ImageView; a tap on the shown item calls the OnItemClickListener with that item.
 * While autoplay is on and there is more than one item, the banner advances every 3 s (main
 * looper) while it is attached to a window.
 */
public class XBanner extends FrameLayout {

    /** Fills the view of one item. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    /** Called when the shown item changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> models = new ArrayList<>();
    private final List<ImageView> itemViews = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener itemClickListener;
    private OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true;
    private int autoPlayTime = 3000;
    private int current;
    private boolean ticking;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            if (canAutoPlay()) {
                setBannerCurrentItem((current + 1) % models.size());
                schedule();
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBannerData(List<? extends BaseBannerInfo> data) {
        stopAutoPlay();
        removeAllViews();
        models.clear();
        itemViews.clear();
        if (data != null) {
            models.addAll(data);
        }
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this, models.get(position), v, position);
                }
            });
            itemViews.add(iv);
            addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        current = 0;
        showCurrent();
        loadAll();
        startAutoPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadAll();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getRealCount() {
        return models.size();
    }

    public int getBannerCurrentItem() {
        return current;
    }

    public void setBannerCurrentItem(int position) {
        if (position < 0 || position >= models.size() || position == current) {
            return;
        }
        current = position;
        showCurrent();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void startAutoPlay() {
        if (canAutoPlay()) {
            schedule();
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(advance);
        ticking = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private boolean canAutoPlay() {
        return autoPlay && models.size() > 1 && isAttachedToWindow();
    }

    private void schedule() {
        if (!ticking) {
            ticking = true;
            handler.postDelayed(advance, autoPlayTime);
        }
    }

    /**
     * Items are switched by visibility alone, with no sliding between them, unlike the real
     * XBanner, which pages through a ViewPager.
     */
    private void showCurrent() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
        }
    }

    private void loadAll() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < itemViews.size(); i++) {
            adapter.loadBanner(this, models.get(i), itemViews.get(i), i);
        }
    }
}
