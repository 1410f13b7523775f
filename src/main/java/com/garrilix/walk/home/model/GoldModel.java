/*
 * Pre-fetches the gold of a video-reward round for the reward widget (DpRewardGoldData: the gold
 * and the task id its report carries). Its request joins the video-feed tab, which the walk-home
 * part brings: until then requestGold answers nothing.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardGoldData;

import unnamed.DataCallback;

public class GoldModel {
    private DataCallback<DpRewardGoldData> callback;

    public GoldModel(DataCallback<DpRewardGoldData> callback) {
        this.callback = callback;
    }

    public void requestGold(String token) {
    }

    public void cancel() {
        callback = null;
    }

    public void restoreState(Bundle icicle) {
    }
}
