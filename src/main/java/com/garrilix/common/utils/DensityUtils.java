/*
 * dp to pixels on the given context's display.
 */
package com.garrilix.common.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whether the activity's window shows the status bar (not full screen). */
    public static boolean isStatusBarVisible(android.app.Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /** Whether the activity's window shows the navigation bar (not hidden by its system UI flags). */
    public static boolean isNavigationBarVisible(android.app.Activity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility()
                & android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
