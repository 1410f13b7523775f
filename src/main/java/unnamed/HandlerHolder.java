/*
 * A main-thread Handler that hands each message to its HandlerCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerHolder extends Handler {

    public interface HandlerCallback {
        void handleMsg(Message msg);
    }

    private final HandlerCallback callback;

    public HandlerHolder(HandlerCallback callback) {
        // The handler is bound to the main looper, so handleMessage runs on the UI thread
        // whichever thread sends the message.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // With a null callback each message is dropped instead of throwing.
        if (callback != null) {
            callback.handleMsg(msg);
        }
    }
}
