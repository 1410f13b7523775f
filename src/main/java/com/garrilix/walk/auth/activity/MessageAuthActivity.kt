/*
 * The phone check by text message (when there is no one-tap login): a code is sent to the phone
 * (Yidun/sendCode) and the phone is bound with it (Users/bindPhone); then UserVerityEvent(position)
 * is posted and the page closes. Extra position: the placement that opened it.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.qcjb.SendCodeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.RequestManager
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback

class MessageAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_security_verification)
        val phone = findViewById<EditText>(R.id.etPhone)
        val code = findViewById<EditText>(R.id.etCode)
        findViewById<TextView>(R.id.tvSendCode).setOnClickListener {
            if (TextUtils.isEmpty(phone.text)) {
                ToastHelper.showToast("请输入手机号")
                return@setOnClickListener
            }
            RequestManager.of(this).requestSendVerifyCode(phone.text.toString(), ResultCallback<SendCodeBean.Result>(
                success = { ToastHelper.showToast("验证码已发送") }, error = { ToastHelper.showToast(it.errMsg ?: "验证码发送失败") }))
        }
        findViewById<TextView>(R.id.btnBindPhone).setOnClickListener {
            if (TextUtils.isEmpty(phone.text) || TextUtils.isEmpty(code.text)) {
                ToastHelper.showToast("请输入手机号和验证码")
                return@setOnClickListener
            }
            RequestManager.of(this).requestBindMobile(phone.text.toString(), code.text.toString(), ResultCallback<Any>(success = {
                EventBus.getDefault().post(UserVerityEvent(intent.getStringExtra("position") ?: ""))
                finish()
            }, error = { ToastHelper.showToast("验证码错误，认证失败") }))
        }
    }
}
