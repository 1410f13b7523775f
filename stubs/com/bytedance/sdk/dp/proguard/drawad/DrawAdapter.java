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

/**
 * Pages: a content video (DPPlayerView over the item, its title below). The host moves the current
 * page with setCurrent and tells it pause / resume; a content page plays while current and the host
 * is active, replays at its end and reports each end (onDPVideoCompletion).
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

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContentPage(parent);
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
        holder.onRecycle();
        bound.remove(holder);
        holder.position = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A page of the feed. */
    public abstract static class Page extends RecyclerView.ViewHolder {
        int position = -1;

        Page(View view) {
            super(view);
        }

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
            LinearLayout actions = new LinearLayout(parent.getContext());
            actions.setOrientation(LinearLayout.VERTICAL);
            actions.addView(action("评论", v -> host.onComments(item)));
            actions.addView(action("举报", v -> host.onReport(item)));
            frame.addView(actions, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }

        private TextView action(String text, View.OnClickListener click) {
            TextView view = new TextView(itemView.getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setPadding(24, 24, 24, 24);
            view.setOnClickListener(click);
            return view;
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
