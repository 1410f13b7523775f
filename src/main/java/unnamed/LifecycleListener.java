/*
 * What the home step pages are told by their presenters: an error, a gold result.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;

public interface LifecycleListener {
    default void onError(String errMsg) {
    }

    default void onGoldResult(GoldBean goldBean, String msg) {
    }
}
