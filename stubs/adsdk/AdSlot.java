// Stand-in for the ad SDK (see AdSdk).
package adsdk;

/** What to load: the slot id, the slot type and the kind of ad. */
public class AdSlot {
    public static final int KIND_REWARD_VIDEO = 1;
    public static final int KIND_INTERSTITIAL = 2;
    public static final int KIND_FULL_SCREEN = 3;
    public static final int KIND_EXPRESS = 4;

    private final String slotId;
    private final int slotType;
    private final int kind;

    public AdSlot(String slotId, int slotType, int kind) {
        this.slotId = slotId;
        this.slotType = slotType;
        this.kind = kind;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getKind() {
        return kind;
    }
}
