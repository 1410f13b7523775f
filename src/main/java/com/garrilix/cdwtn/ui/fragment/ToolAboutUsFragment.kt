/*
 * The about page: a row per link the me page stored (user agreement, privacy policy, SDK list,
 * permissions), each opening its page; a row to withdraw the privacy consent (WithdrawPrivacyDialog:
 * the app then forgets the consent and closes, so the next start asks again) and a row to delete
 * the account (LogOutTipsDialog → Users/clearUser → LogOutSuccessDialog → the app forgets the user
 * and closes). Title-bar back ends the page.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.garrilix.cdwtn.ui.dialog.LogOutSuccessDialog
import com.garrilix.cdwtn.ui.dialog.LogOutTipsDialog
import com.garrilix.cdwtn.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.cdwtn.viewmodel.ToolAboutUsViewModel
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolAboutUsFragmentBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import unnamed.MmkvStore
import unnamed.SuccessFailObserver
import unnamed.UserInfoHolder

class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsViewModel, ToolAboutUsFragmentBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.titleBar.titleBar.setTitle(getString(R.string.about_us_title))
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        for (key in listOf("用户协议", "隐私政策", "第三方SDK列表", "应用权限说明")) {
            val url = MmkvStore.getString(key)
            if (!TextUtils.isEmpty(url)) addRow(key) { WebViewActivity.start(mActivity, url, key, true) }
        }
        addRow(getString(R.string.about_withdraw_privacy)) {
            XPopup.Builder(mActivity).asCustom(WithdrawPrivacyDialog(mActivity) {
                MmkvStore.putBoolean(JlApp.KEY_STARTED_BEFORE, false)
                mActivity.finishAffinity()
            }).show()
        }
        addRow(getString(R.string.about_delete_account)) { LogOutTipsDialog(mActivity) { deleteAccount() }.show() }
    }

    private fun addRow(text: String, onClick: () -> Unit) {
        val row = LayoutInflater.from(mActivity).inflate(R.layout.tool_item_about, mDatabind.aboutList, false) as TextView
        row.text = text
        row.setOnClickListener { onClick() }
        mDatabind.aboutList.addView(row)
    }

    private fun deleteAccount() {
        NetworkRequest.of(this).clearUser(SuccessFailObserver({ _: BaseRequestModel? ->
            LogOutSuccessDialog(mActivity) {
                UserInfoHolder.getInstance().clear()
                mActivity.finishAffinity()
            }.show()
        }, { ToastUtils.showToast(it.errMsg ?: getString(R.string.about_delete_failed)) }))
    }
}
