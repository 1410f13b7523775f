/*
 * Click throttle for the app's buttons: each check answers true when the click may go on, and
 * false while the same key was let through less than its interval ago (500 ms by default). The
 * clock is SystemClock.elapsedRealtime. The many names are the ones the pages call.
 */
package com.garrilix.common.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class ClickUtils {
    private static final String DEFAULT_KEY = "click";
    private static final int DEFAULT_INTERVAL = 500;
    private static final Map<String, Long> lastClicks = new HashMap<>();

    private ClickUtils() {
    }

    /** True when the key's last accepted click is at least intervalMs old; it then counts as the last. */
    public static synchronized boolean allow(String key, int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < intervalMs) {
            return false;
        }
        lastClicks.put(key, now);
        return true;
    }

    /** Forgets every key, so the next click of each goes through. */
    public static synchronized void init() {
        lastClicks.clear();
    }

    public static boolean isValidClick() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean isClickAllowed() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean isClickAllowed(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean isClickAllowedFor(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean canClick() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean canClickWithTag(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean canClickAfter(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean checkClickInterval(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean canClickNow() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean canClickWithin(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean isClickable() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean isAllowed() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean allowClick() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean allowClick(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean checkClick() {
        return allow(DEFAULT_KEY, DEFAULT_INTERVAL);
    }

    public static boolean checkClick(String key, int intervalMs) {
        return allow(key, intervalMs);
    }

    public static boolean canClickAnswer() {
        return allow("answer", 1000);
    }

    public static boolean canShowRuleDialog() {
        return allow("ruleDialog", 1000);
    }
}
