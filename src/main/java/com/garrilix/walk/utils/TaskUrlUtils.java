/*
 * Task urls: links the app handles itself, of the one form walk://task?type=<type>[&url=<encoded>].
 * The type names the task (rewardVideo, flop, chouhongbao, qwccy, appInstall, ...); url, when
 * present, is the outside link the task opens. Every getter answers "" rather than null.
 */
package com.garrilix.walk.utils;

import android.net.Uri;
import android.text.TextUtils;

public final class TaskUrlUtils {
    public static final String SCHEME = "walk";
    public static final String PREFIX = SCHEME + "://task";

    private TaskUrlUtils() {
    }

    public static boolean isTaskUrl(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public static boolean isDispatchUrl(String url) {
        return isTaskUrl(url);
    }

    /** The task's type, "" when the url is not a task url or names none. */
    public static String getTaskType(String url) {
        if (!isTaskUrl(url)) {
            return "";
        }
        try {
            String type = Uri.parse(url).getQueryParameter("type");
            return type == null ? "" : type;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getTaskAction(String url) {
        return getTaskType(url);
    }

    public static String getUrlType(String url) {
        return getTaskType(url);
    }

    /** The task url of the type, with the outside link when one is given. */
    public static String build(String type, String link) {
        String url = PREFIX + "?type=" + type;
        return TextUtils.isEmpty(link) ? url : url + "&url=" + Uri.encode(link);
    }
}
