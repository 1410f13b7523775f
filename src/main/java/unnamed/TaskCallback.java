/*
 * The video-reward widget's task: a claim was started, the round was done.
 */
package unnamed;

public interface TaskCallback {
    default void onTaskStart() {
    }

    default void onTaskDone() {
    }
}
