// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: fills the params its ad listeners get.
package unnamed;

import java.util.Map;

public final class AdParamsUtil {
    private AdParamsUtil() {
    }

    public static void putDuration(long duration, Map<String, Object> params) {
        if (params != null) {
            params.put("duration", duration);
        }
    }

    public static void putProgress(long progress, Map<String, Object> params) {
        if (params != null) {
            params.put("progress", progress);
        }
    }

    public static void fillCommon(Map<String, Object> params, DrawAdModel model, DrawAd ad, DrawItem item) {
        fillAdParams(params, model, ad, item);
    }

    public static void fillAdParams(Map<String, Object> params, DrawAdModel model, DrawAd ad, DrawItem item) {
        if (params == null) {
            return;
        }
        if (model != null) {
            params.put("ad_id", model.getListenerKey());
        }
        if (ad != null) {
            params.put("ad_title", ad.getTitle());
        }
        if (item != null) {
            params.put("group_id", item.getGroupId());
        }
    }
}
