/*
 * The gold of a step-flow reward.
 */
package com.garrilix.common.bean.walk;

public class FlowRewardBean {
    private String gold;

    public String getGold() {
        return gold;
    }
}
