/*
 * Fetches today's daily withdraw task (Withdraw/mrrwtxInfo) for its Callback: the result with a
 * count of 1, or the failure (isRetry: the server answered with an error, rather than the call
 * failing).
 */
package com.garrilix.common.network;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;

import unnamed.ApiRequest;

public class RequestHelper {

    public interface Callback<T> {
        default void onFailure(boolean isRetry, int errorCode, String errorMessage) {
            onError(isRetry, errorCode, errorMessage);
        }

        default void onError(boolean isRetry, int errorCode, String errorMessage) {
        }

        void onSuccess(T result, int dataSize, String message);
    }

    /** The walk home's rows for the user id (Index/newHomeList), as the server's JSON objects. */
    public void request(String uid, Callback<Object> callback) {
        NetworkRequest.request(this).getNewHomeList(uid, new ApiRequest.ApiObserver<Object>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                callback.onFailure(flag, code, message);
            }

            @Override
            public void onSuccess(Object data, int code, String message) {
                callback.onSuccess(data, data == null ? 0 : 1, message);
            }
        });
    }

    public void fetch(Callback<DailyTaskResultBean.Result> callback) {
        NetworkRequest.request(this).getDailyTaskInfo(new ApiRequest.ApiObserver<DailyTaskResultBean.Result>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                callback.onFailure(flag, code, message);
            }

            @Override
            public void onSuccess(DailyTaskResultBean.Result data, int code, String message) {
                callback.onSuccess(data, data == null ? 0 : 1, message);
            }
        });
    }
}
