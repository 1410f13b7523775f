/*
 * The answer to an account request: the server's code and message, or the failure.
 */
package unnamed;

public interface WechatBindCallback {
    default void onResult(int code, String msg) {
    }

    default void onFail(int code, String errMsg) {
    }

    default void onResponse(int code, String msg) {
    }
}
