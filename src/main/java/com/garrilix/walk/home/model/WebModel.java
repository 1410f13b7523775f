/*
 * Sends a web page's data for the reward widget's presenter (Dp/webData) and tells the WebCallback
 * what the server answered. It has no caller in the app.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.network.NetworkRequest;

import unnamed.ApiRequest;
import unnamed.WebCallback;

public class WebModel {
    private WebCallback callback;

    public void setCallback(WebCallback callback) {
        this.callback = callback;
    }

    public void loadData(String token, String url, String data) {
        NetworkRequest.request(this).sendDpWebData(token, url, data, new ApiRequest.ApiObserver<BaseRequestModel>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                if (callback != null) {
                    callback.onWebResult(false, message);
                }
            }

            @Override
            public void onSuccess(BaseRequestModel result, int code, String message) {
                if (callback != null) {
                    callback.onWebResult(true, message);
                }
            }
        });
    }

    public void onDestroy() {
        callback = null;
    }

    public void restoreState(Bundle icicle) {
    }
}
