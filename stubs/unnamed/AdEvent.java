// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: an event of its in-feed ad bus.
package unnamed;

public class AdEvent {
}
