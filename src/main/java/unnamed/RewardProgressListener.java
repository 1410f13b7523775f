/*
 * Told when a reward progress bar is full.
 */
package unnamed;

public interface RewardProgressListener {
    void onTaskDone();
}
