/*
 * Full-screen popup that assigns the sound in data to any of three charging events: connect,
 * disconnect and full. Each option TextView toggles its selected state and text colour, and the
 * confirm button is enabled only while at least one option is selected. Confirming stores
 * data.audiourl in MmkvStore under one key per selected event, sends a bit mask of those events to
 * CacheRepository.markSound, shows a toast and reports true. Cancelling reports false.
 */
package com.garrilix.cdwtn.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.qwcd.R
import com.lxj.xpopup.impl.FullScreenPopupView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CacheRepository
import unnamed.MmkvStore
import unnamed.ToastHelper2

class MusicChargeSettingDialog(
    context: Context,
    private val data: SoundTypeListBean.Result.Data.Data_2,
    private val confirmCallback: (Boolean) -> Unit
) : FullScreenPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val connectTv = findViewById<TextView>(R.id.connectTv)
        val disconnectTv = findViewById<TextView>(R.id.disconnectTv)
        val fullTv = findViewById<TextView>(R.id.fullTv)
        // The list order fixes each option's index: 0 connect, 1 disconnect, 2 full, which
        // onConfirmClick maps to keys and mask bits.
        val optionList = arrayListOf(connectTv, disconnectTv, fullTv)

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
        val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        tvConfirm.setOnClickListener {
            onConfirmClick(
                optionList,
                it
            )
        }

        optionList.forEachIndexed { index, tv ->
            tv.setOnClickListener {
                onOptionClick(tvConfirm, optionList, it)
            }
            // Sets the starting colour from whatever selected state the layout gives, before any
            // click.
            if (tv.isSelected) {
                tv.setTextColor(Color.parseColor("#313131"))
            } else {
                tv.setTextColor(Color.parseColor("#ADADAD"))
            }
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_charge_music_setting
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getPopupWidth(): Int {
        return 0
    }


    private fun onOptionClick(
        confirmTv: TextView,
        optionList: java.util.ArrayList<TextView>,
        view: View
    ) {
        // Each click flips selection, so options act as independent checkboxes rather than a
        // single choice.
        view.isSelected = !view.isSelected
        if (view is TextView) {
            if (view.isSelected) {
                view.setTextColor(Color.parseColor("#313131"))
            } else {
                view.setTextColor(Color.parseColor("#ADADAD"))
            }
        }
        // Recomputed after every toggle; clearing the last selected option disables confirm.
        confirmTv.isEnabled = optionList.find { it.isSelected } != null
    }

    private fun onConfirmClick(optionList: java.util.ArrayList<TextView>, view: View) {
        // The popup is dismissed first; the loop below still reads the option views' selected
        // state.
        dismiss()
        // One flag per selected event: connect, disconnect, full
        var mask = 0
        optionList.forEachIndexed { index, tv ->
            if (tv.isSelected) {
                when (index) {
                    0 -> {
                        mask = mask or 0x1
                        // Keys of options left unselected are not written, so any voice stored for
                        // them earlier stays.
                        MmkvStore.putString("BATTERY_CHARGING_CONNECT_VOICE", data.audiourl)
                    }
                    1 -> {
                        mask = mask or 0x10
                        MmkvStore.putString("BATTERY_CHARGING_DISCONNECT_VOICE", data.audiourl)
                    }
                    2 -> {
                        // Selecting connect and full gives mask 0x1 or 0x100 = 0x101; all three
                        // give 0x111.
                        mask = mask or 0x100
                        MmkvStore.putString("BATTERY_CHARGING_FULL_VOICE", data.audiourl)
                    }
                }
            }
        }
        // Launched in GlobalScope, so markSound is not tied to this popup's lifetime and the
        // callback below does not wait for it.
        GlobalScope.launch {
            CacheRepository.markSound(data, mask)
        }
        // The toast is shown only when the popup was created with an Activity context.
        if (context is Activity) ToastHelper2.show(context as Activity, "已设置成功")
        confirmCallback.invoke(true)
    }

    private fun onCancelClick(view: View) {
        dismiss()
        // Cancel writes nothing to MmkvStore and reports false.
        confirmCallback.invoke(false)
    }
}
