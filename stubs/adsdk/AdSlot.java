// Stand-in for the ad SDK (see AdSdk).
package adsdk;

/** What to load: the slot id (the slot type and the kind of ad: the callers' words, which this SDK does not tell apart). */
public class AdSlot {
    public static final int KIND_REWARD_VIDEO = 1;
    public static final int KIND_INTERSTITIAL = 2;
    public static final int KIND_FULL_SCREEN = 3;
    public static final int KIND_EXPRESS = 4;

    private final String slotId;

    public AdSlot(String slotId, int slotType, int kind) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }
}
