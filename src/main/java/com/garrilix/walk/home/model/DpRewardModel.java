/*
 * Reports a video-reward round's result for the reward widget (DpRewardData). Its request joins
 * the video-feed tab, which the walk-home part brings: until then reportResult answers nothing.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;

import unnamed.DataCallback;

public class DpRewardModel {
    private DataCallback<DpRewardData> callback;

    public DpRewardModel(DataCallback<DpRewardData> callback) {
        this.callback = callback;
    }

    public void reportResult(String token, String taskId, String result) {
    }

    public void cancel() {
        callback = null;
    }

    public void restoreState(Bundle icicle) {
    }
}
