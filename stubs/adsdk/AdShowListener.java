// Stand-in for the ad SDK (see AdSdk).
package adsdk;

/** What a shown ad reports: on screen, reward granted, played to the end, closed, or failed. */
public interface AdShowListener {
    default void onAdShow() {
    }

    default void onAdReward() {
    }

    default void onAdFinish() {
    }

    default void onAdClose() {
    }

    default void onAdShowFail(int code, String message) {
    }
}
