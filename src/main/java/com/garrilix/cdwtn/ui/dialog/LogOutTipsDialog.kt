/*
 * Asks the user to confirm an account deletion request through an XPopup confirm dialog built in
 * show(), using the dialog_log_out_tips layout. Confirming dismisses and then runs
 * confirmCallback; the cancel listener is null.
 */
package com.garrilix.cdwtn.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.qwcd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    override fun show(): BasePopupView {
        val view: BasePopupView = XPopup.Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
                "",
                "",
                { onConfirmClick() },
                null,
                false,
                R.layout.dialog_log_out_tips
            )
        view.show()
        return view
    }

    private fun onConfirmClick() {
        dismiss()
        confirmCallback.invoke()
    }
}
