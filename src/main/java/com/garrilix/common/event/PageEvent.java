/*
 * Posted on the EventBus when a row opens a page: which kind of page (6 home task link, 9 banner,
 * 10 me-list task link, 11 share link) and the count.
 */
package com.garrilix.common.event;

public class PageEvent {
    private final int type;
    private final int count;

    public PageEvent(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
