/*
 * The header data of the old home list: gold, today's steps, the floating red packet's icon,
 * whether the 100-yuan cash red packet is done, and the seconds until the step red packet opens.
 */
package com.garrilix.common.bean.walk;

public class HomeMainUserDataBean {
    private long gold;
    private int steps;
    private String pfhbIcon;
    private boolean baiYuanFinish;
    private int yundongRedTime;

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public int getSteps() {
        return steps;
    }

    public String getPfhbIcon() {
        return pfhbIcon;
    }

    public boolean isBaiYuanFinish() {
        return baiYuanFinish;
    }

    public int getYundongRedTime() {
        return yundongRedTime;
    }

    public void setYundongRedTime(int yundongRedTime) {
        this.yundongRedTime = yundongRedTime;
    }
}
