// Stand-in for the ByteDance DP content SDK (com.bytedance.sdk.dp), a content service that is not
// had here. It decides nothing the app decides: its draw feed lists the videos its content server
// (here the backend stand-in's DpSdk/drawFeed) serves, plays them one page at a time and tells the
// host what was played and watched.
package com.bytedance.sdk.dp;

import android.content.Context;

import com.bytedance.sdk.dp.host.draw.DPDrawFragment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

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

    /** A form POST to the content server as this user, off the main thread: its JSON answer. */
    public static JSONObject post(String path, Map<String, String> fields) throws Exception {
        StringBuilder form = new StringBuilder();
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(contentUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("HEADER", userId == null ? "" : userId);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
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
