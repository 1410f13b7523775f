/*
 * Builds a TncStrategyBase on the given dependency and posts one logged trigger(false) to the main
 * looper, so it runs after the constructor has returned rather than inside it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.adtnc.sdk.inter.ITNCDepend;

public class InitializeHandler extends TncStrategyBase {

    public InitializeHandler(ITNCDepend depend) {
        super(depend);
        // triggers the strategy once on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StrategyLogger.log("InitializeStrategy", "InitializeHandler", "strategy trigger ");
                trigger(false);
            }
        });
    }
}
