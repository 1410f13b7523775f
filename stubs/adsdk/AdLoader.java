// Stand-in for the ad SDK (see AdSdk).
package adsdk;

import android.os.Handler;
import android.os.Looper;

/** Loads an ad for a slot; the answer comes on the main thread, after the caller's turn. */
public final class AdLoader {
    private AdLoader() {
    }

    public static void load(AdSlot slot, AdLoadListener listener) {
        AdSdk.Result result = AdSdk.getResult();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdSdk.isInitialized()) {
                listener.onAdLoadFail(-1, "sdk not initialized");
            } else if (result == AdSdk.Result.LOAD_FAIL) {
                listener.onAdLoadFail(20001, "no ad");
            } else {
                listener.onAdLoaded(new Ad(slot, result));
            }
        });
    }
}
