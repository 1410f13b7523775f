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

    /** A page's view: made, resumed, paused, gone; its root view. */
    default void onCreate(android.os.Bundle bundle) {
    }

    default void onPageResume() {
    }

    default void onPagePause() {
    }

    default void onDestroy() {
    }

    default android.view.View getContentView() {
        return null;
    }
}
