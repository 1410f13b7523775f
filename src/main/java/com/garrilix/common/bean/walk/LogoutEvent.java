/*
 * Posted on the EventBus when the user signs out or destroys the account.
 */
package com.garrilix.common.bean.walk;

public class LogoutEvent {
    private final boolean logout;

    public LogoutEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
