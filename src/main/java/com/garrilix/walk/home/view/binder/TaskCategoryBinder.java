/*
 * Shows a section title row in the home list and lets other parts of the app hide or reveal it.
 * The binder sets the title text from the item's data. Each holder subscribes to the EventBus only
 * while its category layout is attached to a window. When a HomeShowListTitleEvent arrives on the
 * main thread, the holder toggles that layout's visibility.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeShowListTitleEvent;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCategoryBinder extends ItemViewBinder<HomeTaskCategoryTitle, TaskCategoryBinder.TaskCategoryViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull TaskCategoryViewHolder taskCategoryViewHolder, @NonNull HomeTaskCategoryTitle homeTaskCategoryTitle) {
        // A null item or null data leaves the text from the holder's previous item in place.
        if (homeTaskCategoryTitle != null && homeTaskCategoryTitle.getData() != null) {
            taskCategoryViewHolder.titleView.setText(homeTaskCategoryTitle.getData().getText());
        }
    }

    @Override
    @NonNull
    protected TaskCategoryViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                                        @NonNull ViewGroup viewGroup) {
        return new TaskCategoryViewHolder(layoutInflater.inflate(R.layout.new_home_main_flow_task_category_layout, viewGroup, false));
    }

    public static class TaskCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {

        private RelativeLayout categoryLayout;
        private TextView titleView;

        TaskCategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            ImageView iconView = itemView.findViewById(R.id.category_icon);
            categoryLayout = itemView.findViewById(R.id.category_lay);
            titleView=itemView.findViewById(R.id.category_title);

            // Registration follows the category layout's attach state rather than binding, so
            // holders scrolled off screen stop receiving events until they are attached again.
            categoryLayout.addOnAttachStateChangeListener(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void HomeShowListTitleEvent(HomeShowListTitleEvent event) {
            if (event == null) {
                return;
            }

            // GONE removes the layout from measurement, so the row collapses instead of leaving a
            // blank gap. The setting persists across rebinds until the next event.
            categoryLayout.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The isRegistered checks make repeated attach or detach callbacks harmless; EventBus
            // throws if the same subscriber registers twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
