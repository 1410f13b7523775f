// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: a listener on its ad bus.
package unnamed;

public interface AdEventListener {
    void onEvent(AdEvent event);
}
