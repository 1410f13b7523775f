/*
 * Hears how an Alipay step started by WalletNavigator ended: a sign-in (onAlipayLogin*) or the
 * binding of a payout account (onAlipayBound / onAlipayBindFailed).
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
}
