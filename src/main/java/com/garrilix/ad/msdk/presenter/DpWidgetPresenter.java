/*
 * Makes the DP SDK's draw-video widget for the video-feed tab. The SDK is set up on first use (and
 * again after the user changed) with the app's server and this install's user; each video the feed plays to its end is passed on to
 * the DpRedRewardListener.
 */
package com.garrilix.ad.msdk.presenter;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.garrilix.common.R;
import com.garrilix.common.app.JlApp;

import java.util.Map;

import unnamed.DpRedRewardListener;
import unnamed.UserInfoHolder;

public class DpWidgetPresenter {
    private final DpRedRewardListener listener;

    public DpWidgetPresenter(DpRedRewardListener listener) {
        this.listener = listener;
    }

    public IDPWidget createWidget() {
        String user = UserInfoHolder.getInstance().getUserId();
        if (!DPSdk.isInited() || !user.equals(DPSdk.getUserId())) {
            DPSdk.init(JlApp.instance, JlApp.instance.getString(R.string.api_base_url), user);
        }
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain().listener(new IDPDrawListener() {
            @Override
            public void onDPVideoCompletion(Map<String, Object> item) {
                if (listener != null) {
                    listener.onDpVideoWatched();
                }
            }
        });
        return DPSdk.factory().createDraw(params);
    }
}
