// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: the in-feed ad settings the ad network sends; here plain fields with the defaults below.
// The two pages read some of them under two names (overlay mode / type, time / seconds, ...).
package unnamed;

public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public boolean overlayEnabled = true;
    /** 0: mark the end, 1: count down then replay, 2: mark the end, count down, then the next page. */
    public int overlayMode = 1;
    /** Seconds of the end overlay's countdown. */
    public int overlaySeconds = 3;
    public int mixStyle = 1;
    public int mixValue = 0;
    public boolean avatarClickable = true;
    /** Plays the ad's custom video url in the feed's player (else the ad's own view). */
    public boolean customPlayer = true;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public void reset() {
        overlayEnabled = true;
        overlayMode = 1;
        overlaySeconds = 3;
        mixStyle = 1;
        mixValue = 0;
        avatarClickable = true;
        customPlayer = true;
    }

    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public int getMixStyle() {
        return mixStyle;
    }

    public int getMixValue() {
        return mixValue;
    }

    public boolean isAvatarClickable() {
        return avatarClickable;
    }

    public boolean isAvatarClickEnabled() {
        return avatarClickable;
    }

    public int getOverlayMode() {
        return overlayMode;
    }

    public int getOverlayType() {
        return overlayMode;
    }

    public int getOverlayTime() {
        return overlaySeconds;
    }

    public int getOverlaySeconds() {
        return overlaySeconds;
    }

    public boolean isTtPlayerEnabled() {
        return customPlayer;
    }

    public boolean isCustomPlayerEnabled() {
        return customPlayer;
    }
}
