/*
 * Draws the video task row of the old home list: title, text, and either the time left before the
 * next video (remain_time, counted down by the page) or its 看视频 button; a tap when no time is
 * left opens what its url names (a reward video).
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.CountdownFormatter;
import com.garrilix.walk.utils.UrlRouter;

import me.drakeet.multitype.ItemViewBinder;

public class VideoTaskBinder extends ItemViewBinder<VideoTaskInfo, VideoTaskBinder.VideoViewHolder> {

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VideoViewHolder(inflater.inflate(R.layout.home_video_task_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull VideoTaskInfo item) {
        VideoTaskInfo.DataBean data = item.getData();
        if (data == null) {
            return;
        }
        holder.titleView.setText(data.getTitle());
        holder.contentView.setText(data.getContent());
        int remain = data.getRemain_time();
        if (remain > 0) {
            holder.buttonView.setText(CountdownFormatter.format(remain * 1000L) + " 后再看");
            holder.buttonView.setEnabled(false);
        } else {
            holder.buttonView.setText("看视频 +" + data.getGold());
            holder.buttonView.setEnabled(true);
        }
        holder.itemView.setOnClickListener(v -> {
            if (data.getRemain_time() <= 0) {
                UrlRouter.open(v.getContext(), data.getUrl(), data.getTitle());
            }
        });
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView contentView;
        private final TextView buttonView;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.video_title);
            contentView = itemView.findViewById(R.id.video_content);
            buttonView = itemView.findViewById(R.id.video_button);
        }
    }
}
