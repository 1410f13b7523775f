/*
 * Posted on the EventBus when a reward ad shown through AdPresenter ended with its reward: the type
 * the show call gave and the placement the ad was loaded for.
 */
package com.garrilix.common.event;

public class ContinueEvent {
    private final int type;
    private final int placement;

    public ContinueEvent(int type, int placement) {
        this.type = type;
        this.placement = placement;
    }

    public int getType() {
        return type;
    }

    public int getPlacement() {
        return placement;
    }
}
