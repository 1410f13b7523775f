// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: what a draw-ad load asks for.
package unnamed;

public class AdRequest {
    private long groupId;

    public static AdRequest obtain() {
        return new AdRequest();
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
