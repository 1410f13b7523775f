// Stand-in for the ad SDK (see AdSdk).
package adsdk;

/** The end of a load: the ad, or the failure. */
public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onAdLoadFail(int code, String message);
}
