/*
 * Posted on the EventBus to let the home guide go on (true) or hold it (false).
 */
package com.garrilix.common.event;

public class GuideEnableEvent {
    private final boolean enabled;

    public GuideEnableEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
