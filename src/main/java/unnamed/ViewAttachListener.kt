package unnamed

/** Hears how an Alipay sign-in started by WalletNavigator ended. */
interface ViewAttachListener {
    fun onAlipayLoginSuccess() {}

    fun onAlipayLoginFailed(errorMsg: String?) {}

    /** The ends of startAuth (a withdraw's authorisation). */
    fun onAlipaySuccess() {}

    fun onAuthFailed(errorMsg: String?) {}

    /** The ends of startAlipaySignIn (binding Alipay for a payout). */
    fun onBindSuccess() {}

    fun onBindFail(errorMsg: String?) {}
}
