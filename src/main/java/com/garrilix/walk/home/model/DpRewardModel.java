/*
 * Reports a video-reward round's result for the reward widget (Dp/rewardReport → DpRewardData).
 * The extra is "1" when the answer says today's rounds are finished, else "0"; a refusal passes the
 * server's message on ("done" once today's rounds were all done). After cancel, replies are dropped.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.network.NetworkRequest;

import unnamed.ApiRequest;
import unnamed.DataCallback;

public class DpRewardModel {
    private DataCallback<DpRewardData> callback;

    public DpRewardModel(DataCallback<DpRewardData> callback) {
        this.callback = callback;
    }

    public void reportResult(String token, String taskId, String result) {
        NetworkRequest.request(this).reportDpReward(token, taskId, result, new ApiRequest.ApiObserver<DpRewardData>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                if (callback != null) {
                    callback.onFailure(message);
                }
            }

            @Override
            public void onSuccess(DpRewardData data, int code, String message) {
                if (callback != null) {
                    callback.onSuccess(data, data != null && data.isFinish() ? "1" : "0");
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
