/*
 * The video feed's host: told each time a video of the DP feed was watched to its end, so the
 * reward widget can move on (HomeActivity → WalkHomePresenter.refreshGoldView).
 */
package unnamed;

public interface DpRedRewardListener {
    void onDpVideoWatched();
}
