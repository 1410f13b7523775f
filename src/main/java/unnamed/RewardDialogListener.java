/*
 * The video-reward dialog's buttons: take the reward, double it with a video, and the dialog's end.
 */
package unnamed;

public interface RewardDialogListener {
    void onNormalClick();

    void onDoubleClick();

    void onFinished();
}
