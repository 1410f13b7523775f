/*
 * Draws the header of the old home list: gold, today's steps, the step red packet (the time left
 * while yundongRedTime is above 1, else 领取) and the header task bubbles (the time left while times
 * is above 1, else their gold). A ready red packet asks the page for the reward dialog, a bubble
 * tap goes to the page's onTaskClick, a tap on the steps to its step dialog.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.walk.R;
import com.garrilix.walk.home.view.HomeStepView;
import com.garrilix.walk.utils.CountdownFormatter;
import com.garrilix.walk.utils.NumberFormatUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;


/**
 * Header row for HomeMainUserInfo. Each bind redraws gold, steps, the red packet and all bubbles
 * from the item.
 */
public class MainUserBinder extends ItemViewBinder<HomeMainUserInfo, MainUserBinder.HeaderViewHolder> {
    /**
     * This may be null. Each click handler checks it, so taps then do nothing.
     */
    private final HomeStepView listener;

    public MainUserBinder(HomeStepView listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected HeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HeaderViewHolder(inflater.inflate(R.layout.home_main_user_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderViewHolder holder, @NonNull HomeMainUserInfo item) {
        HomeMainUserDataBean data = item.getData();
        if (data == null) {
            return;
        }
        // Gold is turned into a string before NumberFormatUtils.format gets it, whatever its
        // numeric type.
        holder.goldView.setText(NumberFormatUtils.format(String.valueOf(data.getGold())));
        // Example: 3200 steps shows "3200 步".
        holder.stepsView.setText(data.getSteps() + " 步");
        holder.stepsView.setOnClickListener(v -> {
            if (listener != null) {
                listener.showStepDialog();
            }
        });
        // redTime counts seconds. For instance, 90 becomes 90000 ms below, formatted as a
        // countdown. Multiplying by 1000L keeps the product a long, so large values cannot
        // overflow int.
        int redTime = data.getYundongRedTime();
        if (redTime > 1) {
            holder.redView.setText(CountdownFormatter.format(redTime * 1000L));
            // The old listener is cleared on each bind, so a recycled header that was showing 领取
            // stops opening the reward dialog once it shows a countdown.
            holder.redView.setOnClickListener(null);
        } else {
            // A redTime of 1, 0 or any negative value counts as ready.
            holder.redView.setText("领取");
            holder.redView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRewardDialog();
                }
            });
        }
        // Old bubbles are cleared before the null check. A null task list therefore leaves an
        // empty row rather than the last bind's bubbles.
        holder.tasksLayout.removeAllViews();
        List<MainHeaderTaskBean> tasks = item.getTaskBeanList();
        if (tasks == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (MainHeaderTaskBean task : tasks) {
            if (task == null) {
                continue;
            }
            // Inflated with the row as parent so its layout params apply, then added explicitly
            // below.
            TextView bubble = (TextView) inflater.inflate(R.layout.home_main_header_task, holder.tasksLayout, false);
            // Like the red packet, times above 1 shows a countdown, e.g. 30 becomes 30000 ms.
            // Otherwise it shows the gold, e.g. gold 50 gives "+50".
            String state = task.getTimes() > 1 ? CountdownFormatter.format(task.getTimes() * 1000L) : "+" + task.getGold();
            bubble.setText(task.getTitle() + "\n" + state);
            // Each listener captures its own task from this loop pass.
            bubble.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTaskClick(task);
                }
            });
            holder.tasksLayout.addView(bubble);
        }
    }

    /**
     * Finds the header's four views once per inflated row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView goldView;
        private final TextView stepsView;
        private final TextView redView;
        private final LinearLayout tasksLayout;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            goldView = itemView.findViewById(R.id.header_gold);
            stepsView = itemView.findViewById(R.id.header_steps);
            redView = itemView.findViewById(R.id.header_red);
            tasksLayout = itemView.findViewById(R.id.header_tasks);
        }
    }
}
