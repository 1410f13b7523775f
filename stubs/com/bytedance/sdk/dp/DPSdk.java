// Stand-in for the ByteDance DP content SDK (com.bytedance.sdk.dp), a content service that is not
// had here. It decides nothing the app decides: its draw feed lists the videos its content server
// (here the backend stand-in's DpSdk/drawFeed) serves, plays them one page at a time and tells the
// host what was played and watched.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.host.draw.DPDrawFragment;

/**
 * init(context, contentUrl, userId) once: contentUrl is the base URL of the content server, userId
 * the id the server knows the user by. factory() makes the widgets.
 */
public final class DPSdk {
    private static Context appContext;
    private static String contentUrl;
    private static String userId;

    private DPSdk() {
    }

    public static void init(Context context, String url, String user) {
        appContext = context.getApplicationContext();
        contentUrl = url.endsWith("/") ? url : url + "/";
        userId = user;
    }

    public static boolean isInited() {
        return contentUrl != null;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getContentUrl() {
        return contentUrl;
    }

    public static String getUserId() {
        return userId;
    }

    public static Factory factory() {
        return new Factory();
    }

    public static final class Factory {
        /** The vertical video feed: a widget whose fragment pages through the server's videos. */
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            final DPDrawFragment fragment = DPDrawFragment.newInstance(params);
            return new IDPWidget() {
                @Override
                public androidx.fragment.app.Fragment getFragment() {
                    return fragment;
                }

                @Override
                public void destroy() {
                    fragment.destroyFeed();
                }
            };
        }
    }
}
