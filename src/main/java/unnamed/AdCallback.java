/* An interstitial's end: shown, finished without being shown (failed), closed by the user. */
package unnamed;

public interface AdCallback {
    void onAdShow();

    void onAdFinish();

    void onAdClose();
}
