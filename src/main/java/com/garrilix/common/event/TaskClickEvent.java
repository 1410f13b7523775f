/*
 * Posted on the EventBus when a rule task card is tapped: the task, whether it is finished (its
 * reward can be withdrawn) and whether it has not been started (finish_num below 0).
 */
package com.garrilix.common.event;

import com.garrilix.common.bean.walk.HomeTask;

public class TaskClickEvent {
    private final HomeTask.DataBean.ListBean task;
    private final boolean finished;
    private final boolean notStarted;

    public TaskClickEvent(HomeTask.DataBean.ListBean task, boolean finished, boolean notStarted) {
        this.task = task;
        this.finished = finished;
        this.notStarted = notStarted;
    }

    public HomeTask.DataBean.ListBean getTask() {
        return task;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isNotStarted() {
        return notStarted;
    }
}
