/*
 * The gold of a sign-in reward.
 */
package com.garrilix.common.bean.walk;

public class SignRewardBean {
    private String gold;

    public String getGold() {
        return gold;
    }
}
