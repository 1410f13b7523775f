/*
 * Records the app's named click and page events; here they go to the log and to a list of the
 * events recorded so far (the names the pages call are all the same recording).
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClickStatistics {
    private static final ClickStatistics INSTANCE = new ClickStatistics();
    public static final ClickStatistics instance = INSTANCE;

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static ClickStatistics get() {
        return INSTANCE;
    }

    public static ClickStatistics getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String event) {
        Log.i("ClickStatistics", event);
        events.add(event);
    }

    public void trackEvent(Context context, String event) {
        track(context, event);
    }

    public void report(Context context, String event) {
        track(context, event);
    }

    public void onEvent(Context context, String event) {
        track(context, event);
    }

    public void recordClick(Context context, String event) {
        track(context, event);
    }

    public void recordClickWithValue(Context context, String event, String value) {
        track(context, event + ":" + value);
    }

    public void reportEvent(Context context, String event) {
        track(context, event);
    }

    public void reportView(Context context, String event) {
        track(context, event);
    }

    /** The events recorded so far, oldest first. */
    public List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public void trackPageView(Context context, String page) {
        track(context, page + "_show");
    }

    public void trackPageLeave(Context context, String page) {
        track(context, page + "_leave");
    }
}
