/*
 * Shows a full-screen choice between a call ringtone and a charging ringtone for one sound item,
 * and reports the choice through confirmCallback. Cancel reports false. Either ringtone option
 * dismisses this dialog and then reports true. The call option then opens the item's ringUl in
 * WebViewActivity, while the charge option passes the same item to MusicChargeSettingDialog.
 */
package com.garrilix.cdwtn.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.hjq.shape.view.ShapeTextView
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.qwcd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView

class MusicSettingSelectDialog(
    context: Context,
    private val data: SoundTypeListBean.Result.Data.Data_2,
    private val confirmCallback: (Boolean) -> Unit) : FullScreenPopupView(context) {
    private val mContext: Context = context

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_music_setting_select
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ShapeTextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
            confirmCallback(false)
        }
        findViewById<ShapeTextView>(R.id.callRingTv).setOnClickListener {
            dismiss()
            confirmCallback(true)
            openRingWebPage()
        }
        findViewById<ShapeTextView>(R.id.chargeRingTv).setOnClickListener {
            // The charge dialog gets an empty callback, so its outcome never reaches
            // confirmCallback; it is shown before this dialog dismisses itself.
            val dialogBase = XPopup.Builder(mContext)
            val dialog: BasePopupView = MusicChargeSettingDialog(
                mContext,
                data
            ) { }
            dialogBase.asCustom(dialog)
            dialog.show()
            dismiss()
            confirmCallback(true)
        }
    }

    private fun openRingWebPage() {
        val ringUrl = data.ringUl
        // An empty ringUl opens nothing, although confirmCallback(true) has already run by this
        // point.
        if (TextUtils.isEmpty(ringUrl)) {
            return
        }
        val intent = Intent(context, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", ringUrl)
        bundle.putString("Title", "设置铃声")
        intent.putExtras(bundle)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }
}
