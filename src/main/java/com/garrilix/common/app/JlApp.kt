/*
 * The app's Application, created before any screen: it opens the key-value store and the app
 * config that the pages read, and holds the flags the login page sets.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.Context
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.network.NetworkRequest
import com.tencent.mmkv.MMKV
import unnamed.AppConfigHolder
import unnamed.MmkvStore

class JlApp : Application() {

    private var loginPageShowing = false
    private var firstStart = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        app = this
        context = this
        appContext = this
        MMKV.initialize(this)
        AppConfigHolder.config = AppConfigBean()
        firstStart = !MmkvStore.getBoolean(KEY_STARTED_BEFORE)
        MmkvStore.putBoolean(KEY_STARTED_BEFORE, true)
        BatteryStateReceiver.register(this)
        adsdk.AdSdk.init(this, unnamed.AdCodeIdUtils.adKey)
        AppExitHelper.getInstance().register(this)
    }

    private var alipaySignIn = false

    /** Whether an Alipay sign-in for a payout is under way (the RTA withdraw dialog sets it). */
    fun setAlipaySignIn(signingIn: Boolean) {
        alipaySignIn = signingIn
    }

    fun isAlipaySignIn(): Boolean = alipaySignIn

    /** Whether ads are off for this user (the config's ad switch). */
    fun isAdDisabled(): Boolean = AppConfigHolder.config.adSwitch == 1

    /** On the app's first start the user agreement must be ticked before a login. */
    fun needAgreement(): Boolean = firstStart

    fun setLoginPageShowing(showing: Boolean) {
        loginPageShowing = showing
    }

    /** Makes sure this install has its user (the HEADER token the backend keys the user by). */
    fun refreshUser() {
        NetworkRequest.header()
    }

    /** Members have no ads; this app has no membership to buy, so nobody is one. */
    fun isVip(): Boolean = false

    /** Whether a page waits for a long request (the withdraw dialog's captcha and WeChat steps). */
    var loading = false

    /** Whether a WeChat sign-in for an identity check is on its way back. */
    var wechatAuthRequested = false

    companion object {
        fun setWechatAuthRequested(requested: Boolean) {
            instance.wechatAuthRequested = requested
        }

        const val KEY_STARTED_BEFORE = "KEY_STARTED_BEFORE"

        lateinit var instance: JlApp
        lateinit var app: JlApp
        lateinit var context: Context
        lateinit var appContext: Context

        @JvmStatic
        val mApp: JlApp get() = instance

        /** Whether this is a debug build of the app. */
        @JvmStatic
        fun isDebugMode(): Boolean =
            (instance.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
