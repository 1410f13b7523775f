/*
 * The reward videos of an activity: load / loadAd / showAd / prepare load one for a placement
 * (slot AdCodeIdUtils.getRewardId()), show / showRewardAd show it on the activity (at once when it
 * is loaded, else as soon as it loads). When the video grants its reward, a ContinueEvent with the
 * show call's type and the placement is posted on the EventBus and the listener, if one is set, is
 * told; a failed load or show is told to the listener and shown as a toast.
 */
package com.garrilix.ad.msdk.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.garrilix.common.event.ContinueEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

import adsdk.Ad;
import adsdk.AdLoadListener;
import adsdk.AdLoader;
import adsdk.AdSdk;
import adsdk.AdShowListener;
import adsdk.AdSlot;
import unnamed.AdCodeIdUtils;

public class AdPresenter {

    /** What a reward video ended with. */
    public interface AdListener {
        default void onReward(int placement) {
        }

        default void onClose() {
        }

        /** The ad is shown (interstitials). */
        default void onShow() {
        }

        default void onFail(String message) {
        }
    }

    private static final Map<Activity, AdPresenter> instances = new WeakHashMap<>();

    private final Activity activity;
    private AdListener listener;
    private Ad ad;
    private boolean loading;
    private int placement;
    /** The show call waiting for the ad to load: its type, or -1 when none waits. */
    private int pendingType = -1;

    private AdPresenter(Activity activity) {
        this.activity = activity;
    }

    public static synchronized AdPresenter getInstance(Activity activity) {
        AdPresenter presenter = instances.get(activity);
        if (presenter == null) {
            presenter = new AdPresenter(activity);
            instances.put(activity, presenter);
        }
        return presenter;
    }

    /** Starts the ad SDK with the app's key (idempotent). */
    public void init() {
        if (!AdSdk.isInitialized()) {
            AdSdk.init(activity.getApplicationContext(), AdCodeIdUtils.adKey);
        }
    }

    public void load(int placement, String extra, String extra2) {
        init();
        this.placement = placement;
        if (loading || (ad != null && ad.isReady())) {
            return;
        }
        loading = true;
        AdLoader.load(new AdSlot(AdCodeIdUtils.getRewardId(), AdCodeIdUtils.rewardSlotType, AdSlot.KIND_REWARD_VIDEO),
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded(Ad loaded) {
                        loading = false;
                        ad = loaded;
                        if (pendingType >= 0) {
                            int type = pendingType;
                            pendingType = -1;
                            show(type, activity);
                        }
                    }

                    @Override
                    public void onAdLoadFail(int code, String message) {
                        loading = false;
                        boolean waiting = pendingType >= 0;
                        pendingType = -1;
                        if (waiting) {
                            fail("广告加载失败，请稍后再试");
                        }
                    }
                });
    }

    public void loadAd(int placement, String extra, String extra2) {
        load(placement, extra, extra2);
    }

    public void showAd(int placement, String extra, String extra2) {
        load(placement, extra, extra2);
    }

    public void prepare(int placement, String extra, String extra2) {
        load(placement, extra, extra2);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setCallback(AdListener listener) {
        setListener(listener);
    }

    /** Whether a loaded video waits to be shown. */
    public boolean isReady() {
        return ad != null && ad.isReady();
    }

    public void show(int type, Activity host) {
        if (ad == null || !ad.isReady()) {
            pendingType = type;
            if (!loading) {
                load(placement, "", "");
            }
            return;
        }
        Ad showing = ad;
        ad = null;
        int shownPlacement = placement;
        showing.show(host, new AdShowListener() {
            @Override
            public void onAdReward() {
                EventBus.getDefault().post(new ContinueEvent(type, shownPlacement));
                if (listener != null) {
                    listener.onReward(shownPlacement);
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdShowFail(int code, String message) {
                fail("广告播放失败，请稍后再试");
            }
        });
    }

    public void showRewardAd(int type, Activity host) {
        show(type, host);
    }

    private void fail(String message) {
        if (listener != null) {
            listener.onFail(message);
        }
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
