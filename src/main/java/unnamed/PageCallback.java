/* A page's request failed: the message to show, or (onLoadError) a load that failed quietly. */
package unnamed;

public interface PageCallback {
    void onError(String errMsg);

    default void onLoadError(String errMsg) {
    }
}
