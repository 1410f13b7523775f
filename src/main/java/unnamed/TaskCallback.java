/*
 * The video-reward widget's task: a claim was started, the round was done.
 */
package unnamed;

public interface TaskCallback {
    default void onTaskStart() {
    }

    default void onTaskDone() {
    }

    /** A task row was chosen. */
    default void onTaskClick(com.garrilix.common.bean.walk.HomeTask.DataBean.ListBean bean) {
    }

    /** A withdraw's outcome. */
    default void onWithdrawSuccess(com.garrilix.common.bean.walk.WithdrawResult result) {
    }

    default void onWithdrawError(String errMsg) {
    }
}
