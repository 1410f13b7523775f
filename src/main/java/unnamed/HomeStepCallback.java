/*
 * The host of a home step page: what the page hands up (the floating red packet, gold, a header
 * task, the step dialog, a reward, a refresh).
 */
package unnamed;

import com.garrilix.common.bean.walk.MainHeaderTaskBean;

public interface HomeStepCallback {
    default void onFloatClick() {
    }

    default void showGold(String gold) {
    }

    default void onStepRefresh() {
    }

    default void onTaskClick(MainHeaderTaskBean item) {
    }

    default void onShowStepDialog() {
    }

    default void showGoldReward(String gold, boolean signIn) {
    }

    default void onRewardDialog() {
    }

    /** The walk home page's requests to its host (NewHomeStepView → the walk tab). */
    default void onRequestFinished() {
    }

    default void onFeedback() {
    }

    default void onCashIconClick() {
    }

    default void onToolEntryClick() {
    }

    default void onWithdrawError(String msg) {
    }

    default void refreshAds() {
    }

    default void onWithdrawInfo(com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo info) {
    }

    default void onMainHeaderTask(MainHeaderTaskBean bean) {
    }

    default void onGoldReward(String gold, boolean signIn) {
    }
}
