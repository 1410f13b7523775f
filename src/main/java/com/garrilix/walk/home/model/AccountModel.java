/*
 * Destroys the user's account on the server (Users/clearUser). The callback hears the server's
 * answer (its code and message) through onResult, or a failed call through onFail.
 */
package com.garrilix.walk.home.model;

import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.network.NetworkRequest;

import unnamed.ApiRequest;
import unnamed.WechatBindCallback;

public class AccountModel {
    private final WechatBindCallback callback;

    public AccountModel(WechatBindCallback callback) {
        this.callback = callback;
    }

    /** The token is the HEADER the request carries, which NetworkRequest sends. */
    public void destroyAccount(String token) {
        NetworkRequest.request(this).clearUser(new ApiRequest.ApiObserver<BaseRequestModel>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                if (flag) {
                    callback.onResult(code, message == null ? "" : message);
                } else {
                    callback.onFail(code, message == null ? "" : message);
                }
            }

            @Override
            public void onSuccess(BaseRequestModel data, int code, String message) {
                callback.onResult(code, message == null ? "" : message);
            }
        });
    }
}
