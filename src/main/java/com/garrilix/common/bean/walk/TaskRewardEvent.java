/*
 * Posted on the EventBus after a walk task's gold was claimed: the task's type and the gold.
 */
package com.garrilix.common.bean.walk;

public class TaskRewardEvent {
    private final String type;
    private final String gold;

    public TaskRewardEvent(String type, String gold) {
        this.type = type;
        this.gold = gold;
    }

    public String getType() {
        return type;
    }

    public String getGold() {
        return gold;
    }
}
