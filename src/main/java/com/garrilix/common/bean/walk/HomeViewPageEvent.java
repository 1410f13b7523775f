/*
 * Posted on the EventBus to switch HomeActivity to one of its pages: the idiom page (CCY), the
 * answer page (DT) or the group red-packet page (HBQ).
 */
package com.garrilix.common.bean.walk;

public class HomeViewPageEvent {
    public static final int HOME_CCY_PAGE = 1;
    public static final int HOME_DT_PAGE = 2;
    public static final int HOME_HBQ_PAGE = 3;

    private final int page;

    public HomeViewPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
