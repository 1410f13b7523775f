/*
 * Runs UiTasks on the main thread: at once (posted when called off it) or after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void runOnMainThread(UiTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task::run);
        }
    }

    public static void runDelayed(UiTask task, long delayMillis) {
        MAIN.postDelayed(task::run, delayMillis);
    }

    public static void postDelayed(UiTask task, long delayMillis) {
        runDelayed(task, delayMillis);
    }
}
