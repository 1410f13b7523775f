/*
 * The answer to a video-reward report: the gold credited, the red-packet amount, how many videos
 * the next round needs, and whether today's rounds are finished.
 */
package com.garrilix.common.bean.walk;

public class DpRewardData {
    private String gold;
    private String redAmount;
    private int redNeedNewsNum;
    private boolean finish;

    public String getGold() {
        return gold;
    }

    public String getRedAmount() {
        return redAmount;
    }

    public int getRedNeedNewsNum() {
        return redNeedNewsNum;
    }

    public boolean isFinish() {
        return finish;
    }
}
