// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: loads the
// feed's draw ads. A load answers on the main thread after the caller's turn, as adsdk.AdSdk's
// result says (LOAD_FAIL: an error); preload keeps the ad for getAd. setMediaExtra says what the
// following ads carry as media extras (as AdSdk.setResult says how they end).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adsdk.AdSdk;

public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    /** The host's listener per ad key; listenerMap and adListeners are the same map. */
    public final Map<String, IDPAdListener> listenerMap = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, IDPAdListener> adListeners = listenerMap;
    private final Map<String, DrawAd> loaded = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int serial;
    private final Map<String, Object> nextExtra = new HashMap<>();

    /** The media extras of the ads made from now on (Integer / Boolean values); null: none. */
    public void setMediaExtra(Map<String, Object> extra) {
        synchronized (nextExtra) {
            nextExtra.clear();
            if (extra != null) {
                nextExtra.putAll(extra);
            }
        }
    }

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    public void loadDrawAd(DrawAdModel model, AdRequest request, AdLoadCallback.Listener listener) {
        AdSdk.Result result = AdSdk.getResult();
        main.post(() -> {
            if (result == AdSdk.Result.LOAD_FAIL) {
                listener.onError(20001, "no ad");
                return;
            }
            List<DrawAd> ads = new ArrayList<>();
            ads.add(make(model));
            listener.onLoaded(ads);
        });
    }

    /** Loads the slot's ad ahead, for getAd. */
    public void preload(DrawAdModel model) {
        if (AdSdk.getResult() != AdSdk.Result.LOAD_FAIL) {
            synchronized (loaded) {
                loaded.put(model.getListenerKey(), make(model));
            }
        }
    }

    public DrawAd getAd(DrawAdModel model) {
        synchronized (loaded) {
            return model == null ? null : loaded.get(model.getListenerKey());
        }
    }

    /** A bound page gives its ad back when destroyed: the next bind loads anew. */
    void forget(DrawAd ad) {
        synchronized (loaded) {
            loaded.values().remove(ad);
        }
    }

    private DrawAd make(DrawAdModel model) {
        int n = ++serial;
        DrawAd ad = new DrawAd(model, "推荐好物 " + n, "限时优惠，点击了解详情", "立即查看");
        synchronized (nextExtra) {
            ad.getMediaExtra().putAll(nextExtra);
        }
        return ad;
    }
}
