// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: one ad slot of the feed: its key (the key of AdManager2's listener maps), the ad
// network's slot id, and the creative's video url the feed's list named (empty: the ad plays in its own view).
package unnamed;

public class DrawAdModel {
    private final String key;
    private final String slotId;
    private final String videoUrl;
    private final long duration;

    public DrawAdModel(String key, String slotId, String videoUrl, long duration) {
        this.key = key;
        this.slotId = slotId;
        this.videoUrl = videoUrl;
        this.duration = duration;
    }

    public String getListenerKey() {
        return key;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public long getDuration() {
        return duration;
    }
}
