/*
 * Told what the server answered to a web page's data.
 */
package unnamed;

public interface WebCallback {
    default void onWebResult(boolean success, String message) {
    }
}
