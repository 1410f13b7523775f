/*
 * Task/walkTaskRed's answer: the gold the claim credited, the user's gold after it, and the claims
 * of the task today against its daily maximum.
 */
package com.garrilix.common.bean.walk;

public class TaskRewardBean {
    private String gold;
    private String user_gold;
    private int times;
    private int maxTimes;

    public String getGold() {
        return gold;
    }

    public String getUser_gold() {
        return user_gold;
    }

    public int getTimes() {
        return times;
    }

    public int getMaxTimes() {
        return maxTimes;
    }
}
