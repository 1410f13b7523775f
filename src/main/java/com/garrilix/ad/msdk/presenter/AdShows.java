/*
 * Loads one ad for a slot and shows it on the activity as soon as it is loaded; a failure only
 * tells the listener.
 */
package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import adsdk.Ad;
import adsdk.AdLoadListener;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdShowListener;
import adsdk.AdSlot;
import unnamed.AdCodeIdUtils;

/**
 * A holder for a static helper only, so it cannot be instantiated.
 */
final class AdShows {
    private AdShows() {
    }

    static void loadAndShow(Activity activity, AdSlot slot, AdPresenter.AdListener listener) {
        // Uses the same guard as AdPresenter.init, so whichever runs first starts the SDK.
        if (!AdSdk.isInitialized()) {
            AdSdk.init(activity.getApplicationContext(), AdCodeIdUtils.adKey);
        }
        AdLoader.load(slot, new AdLoadListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The load finishes later, and if the activity is gone by then, nothing is shown
                // and the listener hears nothing.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (listener != null) {
                    // onShow comes before ad.show, when the ad is handed over, not once it is on
                    // screen.
                    listener.onShow();
                }
                // No reward is handled here. Only close and show failure reach the listener.
                ad.show(activity, new AdShowListener() {
                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }

                    @Override
                    public void onAdShowFail(int code, String message) {
                        if (listener != null) {
                            listener.onFail(message);
                        }
                    }
                });
            }

            @Override
            public void onAdLoadFail(int code, String message) {
                // Passes the SDK's message. The listener is null for express ads and for the
                // interstitial overload without a callback.
                if (listener != null) {
                    listener.onFail(message);
                }
            }
        });
    }
}
