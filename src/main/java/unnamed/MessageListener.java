/*
 * What the old home step page is told by its rows: gold loaded, a header task tapped, the sign-in
 * task changed, the reward dialog asked for.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

public interface MessageListener {
    default void onGoldLoaded(GoldBean goldBean, String feedbackGold) {
    }

    default void onTaskClick(MainHeaderTaskBean item) {
    }

    default void onSignTaskChanged(HomeSignTask taskBean) {
    }

    default void onRewardDialog() {
    }

    default void onRequestFinished() {
    }

    default void onSignTask(HomeSignTask task) {
    }

    default void onMainHeaderTask(MainHeaderTaskBean bean) {
    }
}
