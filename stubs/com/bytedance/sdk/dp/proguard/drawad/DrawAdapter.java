// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the draw feed's list
// adapter. Each page fills the list's height; the page at the current position plays.
package com.bytedance.sdk.dp.proguard.drawad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager2;

/**
 * Pages: a content video (DPPlayerView over the item, its title below), or an ad: DrawAdViewHolder
 * when the slot's ad was loaded ahead (AdManager2.getAd), else DrawAdHolder, which loads it. The
 * host moves the current page with setCurrent and tells it pause / resume; a content page plays
 * while current and the host is active, replays at its end and reports each end
 * (onDPVideoCompletion); an ad page hears the same moments through BaseDrawHolder.
 */
public class DrawAdapter extends RecyclerView.Adapter<DrawAdapter.Page> {
    private final List<DrawItem> items = new ArrayList<>();
    private final DPWidgetDrawParams params;
    private final Host host;
    private final List<Page> bound = new ArrayList<>();
    private int current = -1;
    private boolean active;

    /** The feed's page actions the host carries out. */
    public interface Host {
        void onReport(DrawItem item);

        void onComments(DrawItem item);

        void showPage(int position);
    }

    /** What DrawAdHolder tells the feed. */
    public interface DrawListener {
        void onOverlayFinish(boolean next);

        void onAdPlayStart();

        void onItemPlay(unnamed.DrawItem item);

        int getCurrentPosition();

        VideoStateListener getVideoStateListener();
    }

    /** What DrawAdViewHolder tells the feed. */
    public interface Callback {
        void onPlayNext(boolean next);

        void onVideoPlay();

        void onItemPlay(DrawItem item);

        int getCurrentPosition();

        PlayListener getPlayListener();
    }

    /** An ad page's video states (DrawAdHolder). */
    public interface VideoStateListener {
        void onStart();

        void onComplete();

        void onError();

        void onPause();

        void onContinue();
    }

    /** An ad page's video states (DrawAdViewHolder). */
    public interface PlayListener {
        void onPlayStart();

        void onPlayComplete();

        void onPlayError();

        void onPlayPause();

        void onPlayContinue();
    }

    /** The ad pages' video states, in order ("start", "complete", "error", "pause", "continue"). */
    private final List<String> adStates = new ArrayList<>();

    public List<String> getAdStates() {
        return adStates;
    }

    private final VideoStateListener stateListener = new VideoStateListener() {
        @Override
        public void onStart() {
            adStates.add("start");
        }

        @Override
        public void onComplete() {
            adStates.add("complete");
        }

        @Override
        public void onError() {
            adStates.add("error");
        }

        @Override
        public void onPause() {
            adStates.add("pause");
        }

        @Override
        public void onContinue() {
            adStates.add("continue");
        }
    };

    private final PlayListener playListener = new PlayListener() {
        @Override
        public void onPlayStart() {
            stateListener.onStart();
        }

        @Override
        public void onPlayComplete() {
            stateListener.onComplete();
        }

        @Override
        public void onPlayError() {
            stateListener.onError();
        }

        @Override
        public void onPlayPause() {
            stateListener.onPause();
        }

        @Override
        public void onPlayContinue() {
            stateListener.onContinue();
        }
    };

    private void itemPlayed(unnamed.DrawItem item) {
        if (params.mListener != null && item != null) {
            params.mListener.onDPVideoPlay(item.toMap());
        }
    }

    private void next(boolean next) {
        if (next && current + 1 < items.size()) {
            host.showPage(current + 1);
        }
    }

    final DrawListener drawListener = new DrawListener() {
        @Override
        public void onOverlayFinish(boolean next) {
            next(next);
        }

        @Override
        public void onAdPlayStart() {
        }

        @Override
        public void onItemPlay(unnamed.DrawItem item) {
            itemPlayed(item);
        }

        @Override
        public int getCurrentPosition() {
            return current;
        }

        @Override
        public VideoStateListener getVideoStateListener() {
            return stateListener;
        }
    };

    final Callback callback = new Callback() {
        @Override
        public void onPlayNext(boolean next) {
            next(next);
        }

        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onItemPlay(DrawItem item) {
            itemPlayed(item);
        }

        @Override
        public int getCurrentPosition() {
            return current;
        }

        @Override
        public PlayListener getPlayListener() {
            return playListener;
        }
    };

    /** The ad page bound at the position (null when none). */
    public BaseDrawHolder<?> adHolderAt(int position) {
        Page page = pageAt(position);
        return page instanceof AdPage ? ((AdPage) page).holder : null;
    }

    public DrawAdapter(DPWidgetDrawParams params, Host host) {
        this.params = params;
        this.host = host;
    }

    public void setItems(List<DrawItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<DrawItem> getItems() {
        return items;
    }

    public int getCurrentPosition() {
        return current;
    }

    /** The page at the position becomes the current one; the one before leaves. */
    public void setCurrent(int position) {
        if (position == current) {
            return;
        }
        Page old = pageAt(current);
        current = position;
        if (old != null) {
            old.onLeave();
        }
        Page now = pageAt(position);
        if (now != null) {
            if (params.mListener != null && position < items.size()) {
                params.mListener.onDPPageChange(position);
            }
            now.onCurrent(active);
        }
    }

    /** The host shows (true) or hides / pauses (false) the feed. */
    public void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        Page page = pageAt(current);
        if (page instanceof AdPage) {
            ((AdPage) page).holder.dispatchVisibility(active);
        }
        if (page != null) {
            if (active) {
                page.onHostResume();
            } else {
                page.onHostPause();
            }
        }
    }

    public void release() {
        for (Page page : new ArrayList<>(bound)) {
            page.onRecycle();
        }
        bound.clear();
    }

    private Page pageAt(int position) {
        for (Page page : bound) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    private static final int VIEW_CONTENT = 0;
    private static final int VIEW_AD_LOADING = 1;
    private static final int VIEW_AD_LOADED = 2;

    @Override
    public int getItemViewType(int position) {
        DrawItem item = items.get(position);
        if (!item.isAd()) {
            return VIEW_CONTENT;
        }
        return AdManager2.getInstance().getAd(item.getAdModel()) != null ? VIEW_AD_LOADED : VIEW_AD_LOADING;
    }

    @NonNull
    @Override
    public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_CONTENT) {
            return new ContentPage(parent);
        }
        return new AdPage(parent, viewType == VIEW_AD_LOADED);
    }

    @Override
    public void onBindViewHolder(@NonNull Page holder, int position) {
        holder.position = position;
        holder.bind(items.get(position));
        if (!bound.contains(holder)) {
            bound.add(holder);
        }
        if (position == current) {
            holder.onCurrent(active);
        }
    }

    @Override
    public void onViewRecycled(@NonNull Page holder) {
        // The current page scrolled away leaves before it is recycled.
        if (holder.position == current) {
            holder.onLeave();
        }
        holder.onRecycle();
        bound.remove(holder);
        holder.position = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The page's 评论 / 举报 column, at the page's top left, clear of an ad page's side column (right) and cards (bottom). */
    View actions(Page page) {
        LinearLayout column = new LinearLayout(page.itemView.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(action(page, "评论", v -> host.onComments(page.item())));
        column.addView(action(page, "举报", v -> host.onReport(page.item())));
        column.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        return column;
    }

    private static TextView action(Page page, String text, View.OnClickListener click) {
        TextView view = new TextView(page.itemView.getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(click);
        return view;
    }

    /** A page of the feed. */
    public abstract static class Page extends RecyclerView.ViewHolder {
        int position = -1;

        Page(View view) {
            super(view);
        }

        abstract DrawItem item();

        abstract void bind(DrawItem item);

        /** Became the current page; plays when the host is active. */
        abstract void onCurrent(boolean hostActive);

        abstract void onLeave();

        abstract void onHostPause();

        abstract void onHostResume();

        abstract void onRecycle();
    }

    static FrameLayout pageFrame(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setBackgroundColor(Color.BLACK);
        return frame;
    }

    /** An ad page: its BaseDrawHolder's view fills the page; a new item makes a new holder. */
    class AdPage extends Page {
        final boolean loaded;
        @SuppressWarnings("rawtypes")
        BaseDrawHolder holder;
        DrawItem item;

        AdPage(ViewGroup parent, boolean loaded) {
            super(pageFrame(parent));
            this.loaded = loaded;
        }

        @Override
        @SuppressWarnings("unchecked")
        void bind(DrawItem drawItem) {
            boolean same = drawItem == item && holder != null;
            if (!same) {
                if (holder != null) {
                    holder.dispatchRecycle();
                }
                ((FrameLayout) itemView).removeAllViews();
                holder = loaded
                        ? new DrawAdViewHolder(0, drawItem.getAdModel(), callback, params)
                        : new DrawAdHolder(0, drawItem.getAdModel(), drawListener, params);
                ((FrameLayout) itemView).addView(holder.makeView((FrameLayout) itemView));
                ((FrameLayout) itemView).addView(actions(this));
            }
            item = drawItem;
            holder.bind(drawItem, position, same, loaded);
        }

        @Override
        DrawItem item() {
            return item;
        }

        @Override
        void onCurrent(boolean hostActive) {
            holder.dispatchCurrent();
            if (!hostActive) {
                holder.dispatchHostPause();
            }
        }

        @Override
        void onLeave() {
            holder.dispatchLeave();
        }

        @Override
        void onHostPause() {
            holder.dispatchHostPause();
        }

        @Override
        void onHostResume() {
            holder.dispatchHostResume();
        }

        @Override
        void onRecycle() {
            if (holder != null) {
                holder.dispatchRecycle();
            }
            holder = null;
            item = null;
        }
    }

    /** A content video. */
    class ContentPage extends Page {
        final DPPlayerView player;
        final TextView title;
        DrawItem item;
        boolean isCurrent;

        ContentPage(ViewGroup parent) {
            super(pageFrame(parent));
            FrameLayout frame = (FrameLayout) itemView;
            player = new DPPlayerView(parent.getContext());
            frame.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            title = new TextView(parent.getContext());
            title.setTextColor(Color.WHITE);
            title.setPadding(24, 24, 24, 24 + params.mBottomOffset);
            frame.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            player.setOnClickListener(v -> player.toggle());
            frame.addView(actions(this));
        }

        @Override
        DrawItem item() {
            return item;
        }

        @Override
        void bind(DrawItem drawItem) {
            item = drawItem;
            title.setText("@" + drawItem.getTitle());
            player.setUrl(drawItem.getVideoUrl(), String.valueOf(drawItem.getGroupId()));
            player.setLooping(false);
            player.setVideoListener(new VideoListener() {
                @Override
                public void onPlayStart() {
                    if (params.mListener != null) {
                        params.mListener.onDPVideoPlay(item.toMap());
                    }
                }

                @Override
                public void onPlayComplete() {
                    if (params.mListener != null) {
                        params.mListener.onDPVideoCompletion(item.toMap());
                    }
                    if (isCurrent && active) {
                        player.start();
                    }
                }
            });
        }

        @Override
        void onCurrent(boolean hostActive) {
            isCurrent = true;
            if (hostActive) {
                player.start();
            }
        }

        @Override
        void onLeave() {
            isCurrent = false;
            player.stop();
        }

        @Override
        void onHostPause() {
            player.pause();
        }

        @Override
        void onHostResume() {
            if (isCurrent) {
                player.start();
            }
        }

        @Override
        void onRecycle() {
            isCurrent = false;
            player.release();
        }
    }
}
