/*
 * Pre-fetches the gold of a video-reward round for the reward widget (DpRewardGoldData: the gold
 * and the task id its report carries) from Dp/rewardGold. After cancel, replies are dropped.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.network.NetworkRequest;

import unnamed.ApiRequest;
import unnamed.DataCallback;

public class GoldModel {
    private DataCallback<DpRewardGoldData> callback;

    public GoldModel(DataCallback<DpRewardGoldData> callback) {
        this.callback = callback;
    }

    public void requestGold(String token) {
        NetworkRequest.request(this).getDpRewardGold(token, new ApiRequest.ApiObserver<DpRewardGoldData>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }

            @Override
            public void onSuccess(DpRewardGoldData data, int code, String message) {
                if (callback != null) {
                    callback.onSuccess(data, "");
                }
            }
        });
    }

    public void cancel() {
        callback = null;
    }

    public void restoreState(Bundle icicle) {
    }
}
