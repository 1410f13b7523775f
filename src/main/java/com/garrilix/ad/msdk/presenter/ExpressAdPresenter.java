/*
 * The feed (express) ads of an activity: showAd(activity, code) loads one for slot
 * AdCodeIdUtils.getFeedId() and shows it on the activity.
 */
package com.garrilix.ad.msdk.presenter;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import adsdk.AdSlot;
import unnamed.AdCodeIdUtils;

public class ExpressAdPresenter {
    private static final Map<Activity, ExpressAdPresenter> instances = new WeakHashMap<>();

    private ExpressAdPresenter() {
    }

    public static synchronized ExpressAdPresenter getInstance(Activity activity) {
        ExpressAdPresenter presenter = instances.get(activity);
        if (presenter == null) {
            presenter = new ExpressAdPresenter();
            instances.put(activity, presenter);
        }
        return presenter;
    }

    public void showAd(Activity activity, int code) {
        AdShows.loadAndShow(activity, new AdSlot(AdCodeIdUtils.getFeedId(), 0, AdSlot.KIND_EXPRESS), null);
    }
}
