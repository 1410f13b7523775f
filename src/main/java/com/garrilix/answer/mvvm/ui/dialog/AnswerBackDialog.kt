/*
 * Shows a centered popup built from an AnswerBackBean.Outres, whose field p picks the button
 * layout and the key sent to callback. initViews fills the title and subtitle from tip_obj as
 * HTML, wires the click handlers and switches button visibility; every handler ends in dismiss.
 * When p is 5, the first mm:ss in the title is parsed and a CountDownTimer rewrites it every
 * second, and onDestroy cancels that timer. The caller learns the user's choice only through the
 * string passed to callback.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.utils.TimeFormatter

import unnamed.ClickStatistics

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: (String) -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_back

    override fun initViews() {
        super.initViews()
        // Closing through this icon dismisses without invoking callback, unlike the two cancel
        // controls.
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { onCloseClick(it) }
        val tipObject = dataBean.tip_obj
        val titleMsg = tipObject.title_msg
        if (!titleMsg.isNullOrEmpty()) {
            val titleTv = findViewById<TextView>(R.id.titleTv)
            // Only p of 5 gets a live countdown, and any parse failure below falls back to the
            // static HTML title.
            if (dataBean.p == 5) {
                try {
                    val titleMsgTemp = tipObject.title_msg
                    if (titleMsgTemp != null) {
                        //取第一个冒号前后的 mm:ss
                        val startIndex = titleMsgTemp.indexOf(":")
                        // Takes two characters on each side of the colon, so a title containing
                        // "12:34" gives timeAll "12:34"; with no colon indexOf returns -1,
                        // substring throws and the catch takes over.
                        val timeAll = titleMsgTemp.substring(startIndex - 2, startIndex + 3)
                        val timeRecord: List<String> = timeAll.split(":")
                        var second = 0
                        if (timeRecord.size > 1) {
                            // For "12:34" this is 12 * 60 + 34 = 754 seconds; text that is not
                            // digits makes toInt throw into the catch.
                            second = (timeRecord[0].toInt() * 60) + timeRecord[1].toInt()
                        } else {
                            second = timeRecord[0].toInt()
                        }
                        // timeAll is passed on so each tick can replace that exact substring in
                        // the original title.
                        startCountDown(
                            timeAll,
                            second,
                            titleMsgTemp,
                            titleTv
                        )
                    }
                } catch (e: Exception) {
                    titleTv?.text = Html.fromHtml(tipObject.title_msg, Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                titleTv?.text = Html.fromHtml(tipObject.title_msg, Html.FROM_HTML_MODE_COMPACT)
            }
        }

        val desTv = findViewById<TextView>(R.id.desTv)
        val titleMsgSub = tipObject.title_msg_sub
        // A null or empty subtitle hides desTv so it takes no space.
        if (!titleMsgSub.isNullOrEmpty()) {
            desTv.visible()
            desTv.text = Html.fromHtml(tipObject.title_msg_sub, Html.FROM_HTML_MODE_COMPACT)
        } else {
            desTv.gone()
        }


        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)
        val openNotifyIv = findViewById<ImageView>(R.id.openNotifyIv)
        val cancelBtnTv = findViewById<TextView>(R.id.cancelBtnTv)
        val submitBtnWord = findViewById<TextView>(R.id.submitBtnWord)

        cancelBtnTv.setOnClickListener { onCancelTextClick(it) }

        cancelBtnIv.setOnClickListener { onCancelIconClick(it) }

        submitBtnIv.setOnClickListener { onSubmitClick(it) }

        openNotifyIv.setOnClickListener { onOpenNotifyClick(it) }

        // p of 2, 3 and 4 show the icon pair with a different submit image each, 5 shows only the
        // notify icon and the cancel text, and any other value shows the pair with a fourth image.
        when (dataBean.p) {
            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                submitBtnWord.text = "去闯关"
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                submitBtnWord.text = "看视频"
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                submitBtnWord.text = "去签到"
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
            5 -> {
                cancelBtnIv.gone()
                findViewById<TextView>(R.id.cancelBtnWord).gone()
                submitBtnIv.gone()
                submitBtnWord.gone()
                openNotifyIv.visible()
                findViewById<TextView>(R.id.openNotifyWord).visible()
                cancelBtnTv.visible()
            }
            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                submitBtnWord.text = "继续闯关"
                cancelBtnIv.visible()
                submitBtnIv.visible()
                openNotifyIv.gone()
                cancelBtnTv.gone()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick from writing to titleTv after the popup is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Holds the single countdown; non-null means one has already been started.
     */
    private var countDownTimer: CountDownTimer? = null
    private fun startCountDown(timeAll: String, second: Int, titleMsgTemp: String, titleTv: TextView?) {
        // Repeated calls never start a second timer over the same title.
        if (countDownTimer != null) {
            return
        }
        countDownTimer = object : CountDownTimer(second * 1000L, 1000) {

            // Each tick rebuilds from the untouched titleMsgTemp, so replace always finds timeAll;
            // whole seconds come from integer division, so 753999 ms shows as 753.
            override fun onTick(millisUntilFinished: Long) {
                titleTv?.text = Html.fromHtml(
                    titleMsgTemp.replace(
                        timeAll,
                        TimeFormatter.format(millisUntilFinished / 1000)
                    ),
                    Html.FROM_HTML_MODE_COMPACT
                )
            }

            // The last onTick can still show a non-zero time, so the end state is written
            // explicitly.
            override fun onFinish() {
                titleTv?.text = Html.fromHtml(
                    titleMsgTemp.replace(timeAll, "00:00"),
                    Html.FROM_HTML_MODE_COMPACT
                )
            }

        }
        countDownTimer?.start()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelIconClick(view: View) {
        // Both cancel controls report "finish" before dismissing.
        callback.invoke("finish")
        dismiss()
    }

    private fun onCancelTextClick(view: View) {
        callback.invoke("finish")
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // Only p of 2, 3 or 4 sends a key; any other value sends nothing but is still logged and
        // dismissed.
        when (dataBean.p) {
            2 -> {
                callback.invoke("qcj")
            }
            3 -> {
                callback.invoke("ksp")
            }
            4 -> {
                callback.invoke("qqd")
            }
        }
        ClickStatistics.getInstance().onEvent(JlApp.instance, "cganswer_continue_click")
        dismiss()
    }

    private fun onOpenNotifyClick(view: View) {
        // Sends "txw" only for p of 5, the only layout where this icon is visible.
        if (dataBean.p == 5) {
            callback.invoke("txw")
        }
        dismiss()
    }
}
