package unnamed

/** Hears how an Alipay sign-in started by WalletNavigator ended. */
interface ViewAttachListener {
    fun onAlipayLoginSuccess()

    fun onAlipayLoginFailed(errorMsg: String?)
}
