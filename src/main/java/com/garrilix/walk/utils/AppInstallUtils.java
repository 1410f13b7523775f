/*
 * Whether another app is installed, and opening a link in it.
 */
package com.garrilix.walk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated.
 */
public final class AppInstallUtils {
    private AppInstallUtils() {
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager does not know;
     * a null context or empty name answers false without asking.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same answer as isInstalled.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /** Opens the link in the app of the package; without a link, the app's launcher page. */
    public static void openApp(Context context, String packageName, String url) {
        try {
            Intent intent;
            if (TextUtils.isEmpty(url)) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                // A package with no launcher activity yields no intent, and the call returns
                // without opening anything.
                if (intent == null) {
                    return;
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // setPackage limits the view intent to that one app, so the system offers no other
                // handler.
                intent.setPackage(packageName);
            }
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
