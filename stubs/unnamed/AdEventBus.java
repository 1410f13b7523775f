// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: the in-feed ad bus; a listener registers once however often it asks.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdEventBus {
    private static final AdEventBus INSTANCE = new AdEventBus();
    private final List<AdEventListener> listeners = new ArrayList<>();

    public static AdEventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(AdEventListener listener) {
        listeners.remove(listener);
    }

    public void post(AdEvent event) {
        List<AdEventListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (AdEventListener listener : copy) {
            listener.onEvent(event);
        }
    }

    public synchronized int size() {
        return listeners.size();
    }
}
