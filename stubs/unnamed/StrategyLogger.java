// Stand-in for the ad SDK's TNC (network config) strategy part (see adsdk.AdSdk): its log, kept
// as lines "tag/source: message" as well.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StrategyLogger {
    private static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    private StrategyLogger() {
    }

    public static void log(String tag, String source, String message) {
        Log.d(tag, source + ": " + message);
        lines.add(tag + "/" + source + ": " + message);
    }

    public static List<String> lines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }
}
