/*
 * A header task bubble of the old home list: its title, gold, the url it opens and the seconds
 * (times) until it can be claimed again.
 */
package com.garrilix.common.bean.walk;

public class MainHeaderTaskBean {
    private String title;
    private String gold;
    private String url;
    private int times;

    public String getTitle() {
        return title;
    }

    public String getGold() {
        return gold;
    }

    public String getUrl() {
        return url;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
