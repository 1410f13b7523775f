/*
 * The captcha check (Yidun/verify): verify sends a captcha's validate string; load checks the last
 * one again. The YiDunVerifyBean (or the failure) comes back under requestType.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.network.NetworkRequest
import com.garrilix.walk.consdef.ModelRequestType
import unnamed.DataCallback

class YiDunPresenter(private val callback: DataCallback<Any>) {
    val requestType: Int = ModelRequestType.YIDUN.ordinal
    private var validate = ""
    private var captchaId = ""

    fun load() {
        verify(validate, captchaId)
    }

    fun verify(validate: String, captchaId: String) {
        this.validate = validate
        this.captchaId = captchaId
        NetworkRequest.request(this).verifyCaptcha(validate, captchaId, ModelObserver(callback, requestType))
    }
}
