/*
 * Posted on the EventBus when WeChat hands back a sign-in code; position is the placement the
 * request was sent from.
 */
package com.garrilix.common.bean.walk;

public class BindWXEvent {
    private final String code;
    private final String position;

    public BindWXEvent(String code, String position) {
        this.code = code;
        this.position = position;
    }

    public String getCode() {
        return code;
    }

    public String getPosition() {
        return position;
    }
}
