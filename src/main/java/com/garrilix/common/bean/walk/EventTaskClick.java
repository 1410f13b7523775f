/*
 * Posted on the EventBus when a card asks for a task by its key (the battery card's one-tap power
 * save posts "yjsd").
 */
package com.garrilix.common.bean.walk;

public class EventTaskClick {
    private final String type;

    public EventTaskClick(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
