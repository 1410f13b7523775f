// Stand-in for the ad SDK that the app's own ad wrappers (com.garrilix.ad.msdk.presenter) drive:
// a commercial ad service, not had here. It decides nothing the app decides: an ad "loads", "shows"
// over the activity and reports what it was asked to report.
package adsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's settings. init(context, appKey) once; setResult says how every following ad ends:
 * DONE (plays to its end, grants the reward, closes), CLOSE (the user closes it early, no reward),
 * LOAD_FAIL (loading fails) or SHOW_FAIL (showing fails). An ad plays for playMillis on the main
 * looper's clock. shown() lists the slot ids of the ads shown so far, oldest first.
 */
public final class AdSdk {
    public enum Result { DONE, CLOSE, LOAD_FAIL, SHOW_FAIL }

    private static volatile Result result = Result.DONE;
    private static final long playMillis = 3000;
    private static volatile String appKey;
    private static unnamed.InitializeHandler tnc;
    private static final List<String> shown = Collections.synchronizedList(new ArrayList<>());

    private AdSdk() {
    }

    public static void init(Context context, String key) {
        appKey = key;
        // The SDK's network-config strategy starts with it.
        if (tnc == null) {
            Context app = context.getApplicationContext();
            tnc = new unnamed.InitializeHandler(() -> app);
        }
    }

    /** The network-config strategy made at init (null before). */
    public static unnamed.InitializeHandler tnc() {
        return tnc;
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static void setResult(Result next) {
        result = next;
    }

    public static Result getResult() {
        return result;
    }

    public static long getPlayMillis() {
        return playMillis;
    }

    public static List<String> shown() {
        synchronized (shown) {
            return new ArrayList<>(shown);
        }
    }

    static void recordShown(String slotId) {
        shown.add(slotId);
    }
}
