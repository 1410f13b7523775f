/*
 * Hears how an Alipay step started by WalletNavigator ended: a sign-in (onAlipayLogin*), the
 * binding of a payout account (onAlipayBound / onAlipayBindFailed, or onBindSuccess / onBindFail
 * as the walk dialogs name them) or a withdraw's authorisation (onAlipaySuccess / onAuthFailed).
 */
package unnamed;

public interface ViewAttachListener {
    default void onAlipayLoginSuccess() {
    }

    default void onAlipayLoginFailed(String errorMsg) {
    }

    default void onAlipayBound() {
    }

    default void onAlipayBindFailed(String errorMsg) {
    }

    default void onAlipaySuccess() {
    }

    default void onAuthFailed(String errorMsg) {
    }

    default void onBindSuccess() {
    }

    default void onBindFail(String errorMsg) {
    }
}
