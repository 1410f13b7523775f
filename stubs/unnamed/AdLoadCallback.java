// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: the answer to a draw-ad load.
package unnamed;

import java.util.List;

public class AdLoadCallback {
    public interface Listener {
        void onLoaded(List<DrawAd> ads);

        void onError(int code, String msg);
    }
}
