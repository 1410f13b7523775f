/*
 * Posted on the EventBus when a sign-in ended, with whether it succeeded.
 */
package com.garrilix.common.event;

public class SignInEvent {
    private final boolean success;

    public SignInEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
