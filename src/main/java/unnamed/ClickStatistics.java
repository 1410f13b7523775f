/*
 * Records the app's named click and page events; here they go to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class ClickStatistics {
    private static final ClickStatistics INSTANCE = new ClickStatistics();

    public static ClickStatistics get() {
        return INSTANCE;
    }

    public void track(Context context, String event) {
        Log.i("ClickStatistics", event);
    }
}
