/*
 * Posted on the EventBus by the home guide: step 0 acts on the idiom task, step 1 on the wheel task.
 */
package com.garrilix.common.event;

public class GuideStepEvent {
    private final int step;

    public GuideStepEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
