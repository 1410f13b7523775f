/* Posted on the EventBus when the phone check opened from a placement (position) has passed. */
package com.garrilix.common.bean.walk;

public class UserVerityEvent {
    private final String position;

    public UserVerityEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
