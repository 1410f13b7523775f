/*
 * Posted on the EventBus to show or hide the section titles of the home task list.
 */
package com.garrilix.common.bean.walk;

public class HomeShowListTitleEvent {
    private final boolean show;

    public HomeShowListTitleEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
