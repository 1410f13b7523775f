/*
 * The gold pre-fetched for a video-reward round and the task id its report must carry.
 */
package com.garrilix.common.bean.walk;

public class DpRewardGoldData {
    private String gold;
    private String task_id;

    public String getGold() {
        return gold;
    }

    public String getTaskId() {
        return task_id;
    }
}
