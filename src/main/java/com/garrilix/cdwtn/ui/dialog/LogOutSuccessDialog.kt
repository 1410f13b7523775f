/*
 * Popup telling the user the account deletion succeeded. show() builds and shows its own XPopup
 * confirm dialog with the dialog_log_out_success layout and returns that view. Confirm dismisses
 * and then calls confirmCallback.
 */
package com.garrilix.cdwtn.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.qwcd.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity, private val confirmCallback: () -> Unit) :
    CenterPopupView(context) {

    override fun show(): BasePopupView {
        val view: BasePopupView = XPopup.Builder(context).apply { ᇖ(false); ᒗ(false) }
            .asConfirm(
                "注销成功",
                "",
                "",
                "",
                { onConfirmClick() },
                null,
                true,
                R.layout.dialog_log_out_success
            )
        view.show()
        return view
    }

    private fun onConfirmClick() {
        dismiss()
        confirmCallback.invoke()
    }
}
