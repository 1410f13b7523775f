/*
 * INTERIM, until the guides part brings GuideMainUtils.kt (the home guide; listed in
 * excluded-sources.txt) into the build: delete this file then. It holds the one member the task
 * card (HomeTaskViewBinder) calls, with GuideMainUtils.kt's rule: the main guide shows until it was
 * tapped through or dismissed (KEY_WALK_MAIN_SHOW_GUIDE).
 */
package com.garrilix.walk.guide;

import unnamed.MmkvStore;

public final class GuideMainUtils {
    private GuideMainUtils() {
    }

    public static boolean shouldShowMainGuide() {
        return !MmkvStore.INSTANCE.getBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false);
    }
}
