/*
 * Account management screen with two flows started from data-bound click handlers: leaving the app
 * after clearing stored user data, and destroying the account on the server. The destroy flow
 * opens a confirmation dialog whose confirm button unlocks after a countdown. It then calls
 * AccountModel.destroyAccount with the current token, and on success, or on a timeout error, opens
 * a final dialog whose exit button also unlocks after a countdown. Every exit path clears
 * UserInfoHolder, posts a LogoutEvent, finishes the activity and ends the process. The countdowns
 * are one-second tasks that reschedule themselves and share the fragment's counter and button
 * fields.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.walk.LogoutEvent
import com.garrilix.common.dialog.BaseDialog
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.widget.CustomProgressdialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentAccountManagementBinding
import com.garrilix.walk.home.model.AccountModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.ClickStatistics
import unnamed.MmkvStore
import unnamed.ThreadHelper
import unnamed.UiTask
import unnamed.UserInfoHolder
import unnamed.WechatBindCallback
import kotlin.system.exitProcess

class AccountManagementFragment : BaseDbFragment<BaseViewModel, FragmentAccountManagementBinding>() {
    private var progressDialog: CustomProgressdialog? = null //注销进度条弹框
    private var exitDialog: BaseDialog?=null //确认注销弹窗
    private var exitButton: Button? = null //退出应用按钮
    private var confirmButton: Button? = null //确认注销按钮
    private var exitCountdown = 0 //退出按钮倒计时
    private var confirmCountdown = 0 //确认倒计时

    override fun initView(savedInstanceState: Bundle?) {
        // Exposes DialogActions to the binding layout as its click handler object.
        mDatabind.click = DialogActions()

        mDatabind.titleLayout.titleBar.setTitle("账号管理")
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * An inner class so the dialog handlers can reach the fragment's dialogs, buttons and
     * countdown fields.
     */
    inner class DialogActions {

        //注销按钮点击
        fun showConfirmDialog() {
            exitDialog = BaseDialog(mActivity, true)
            exitDialog?.setCanceledOnTouchOutside(true)
            val contentView: View = mActivity.layoutInflater.inflate(R.layout.dialog_destroy_account, FrameLayout(mActivity), false)
            val contentTv = contentView.findViewById<TextView>(R.id.contentTv)
            val cancelBtn = contentView.findViewById<Button>(R.id.leftBtn)
            confirmButton = contentView.findViewById(R.id.rightBtn)

            //构建账号提示
            val mainValue = MmkvStore.getInt("KEY_TO_MAIN_ACTIVITY", 1)
            // KEY_TO_MAIN_ACTIVITY defaults to 1 when it is unset; 1 selects the privacy-data
            // wording, and any other value selects the coin-reset wording.
            if (mainValue == 1) {
                contentTv.text = "尊敬的用户您好：注销账户后\n您相关隐私信息及账号资料将全部清除！"
            } else {
                contentTv.text = "尊敬的用户您好：注销账户后\n金币会全部清零，账号资料也会清除！"
            }

            //开始倒计时
            confirmButton?.isEnabled = false
            // The counter goes 5, 4, 3, 2, 1, 0 and then -1, one second apart, so confirm becomes
            // clickable after about six seconds.
            confirmCountdown = 5
            startConfirmCountdown()

            //取消按钮点击
            cancelBtn.setOnClickListener { v: View? -> exitDialog?.dismiss() }

            //确认按钮点击
            confirmButton?.setOnClickListener {
                v: View? -> logout()
            }

            exitDialog?.setView(contentView)
            exitDialog?.show()
        }

        //退出应用按钮点击
        fun showExitDialog() {
            val exitAppDialog = BaseDialog(mActivity, false)
            exitAppDialog.setCanceledOnTouchOutside(false)
            val contentView1 = mActivity.layoutInflater.inflate(R.layout.dialog_exit_account, FrameLayout(mActivity), false)
            val exitTipsCancelBtn = contentView1.findViewById<Button>(R.id.leftBtn)
            val exitTipsSureBtn = contentView1.findViewById<Button>(R.id.rightBtn)
            //开始倒计时
            startExitCountdown()

            //确认按钮点击，清除信息后退出应用
            exitTipsSureBtn.setOnClickListener { v: View? ->
                exitAppDialog.dismiss()
                //清除信息
                UserInfoHolder.instance.clear()

                // Posted before the process ends so subscribers in this process can react to the
                // logout.
                EventBus.getDefault().post(LogoutEvent(true));

                activity?.finish()
                // exitProcess ends the process straight after finish, so nothing after this point
                // runs.
                exitProcess(0)
            }

            //取消按钮点击
            exitTipsCancelBtn.setOnClickListener {
                v: View? -> exitAppDialog.dismiss()
            }

            exitAppDialog.setView(contentView1)
            exitAppDialog.show()
        }

    }

    /**
     * 注销
     */
    private fun logout() {
        progressDialog = CustomProgressdialog(mActivity, "正在注销...", false, true)
        val accountModel = AccountModel(object : WechatBindCallback {
            override fun onResult(code: Int, msg: String) {
                // Returns early when isDestroy reports the screen gone, so no dialog or toast is
                // built for a closed fragment.
                if (isDestroy()) return

                // User data is cleared only on 200.
                progressDialog?.dismiss()
                if (code == 200) {
                    UserInfoHolder.instance.clear()
                    showDestroyAccountDialog()
                    ClickStatistics.instance.track(mActivity,
                        "count_into_destruction"
                    )
                } else {
                    ToastUtils.showToast(msg)
                }
            }

            override fun onFail(code: Int, errMsg: String) {
                if (isDestroy()) return

                progressDialog?.dismiss()
                // A failure whose message contains "timeout" leads to the exit dialog as if the
                // account were destroyed; any other failure, including an empty message, only
                // shows a retry toast.
                if (!TextUtils.isEmpty(errMsg) && errMsg.contains("timeout")) {
                    showDestroyAccountDialog()
                } else {
                    ToastUtils.showToast("网络连接失败，请重试...")
                }
            }
        })
        // The request carries the token held now; clearing happens only later, in the result
        // callback.
        accountModel.destroyAccount(UserInfoHolder.instance.token)
    }

    private fun showDestroyAccountDialog() {
        // Closes the confirmation dialog first, so only the final exit dialog remains on screen.
        exitDialog?.dismiss()
        val exitTipsDialog = BaseDialog(mActivity, false)
        exitTipsDialog.setCanceledOnTouchOutside(false)
        val contentView = mActivity.layoutInflater.inflate(R.layout.dialog_destroy_account_exit, FrameLayout(mActivity), false)
        exitButton = contentView.findViewById(R.id.exitBtn)

        //开启倒计时
        exitButton?.isEnabled = false
        // Counting down from 5 gives about six seconds before exit is enabled, the same timing as
        // the confirm countdown.
        exitCountdown = 5
        startExitCountdown()

        //注销成功后，点击退出APP按钮
        exitButton?.setOnClickListener { v: View? ->
            exitTipsDialog.dismiss()
            //清除信息
            UserInfoHolder.instance.clear()

            EventBus.getDefault().post(LogoutEvent(true));

            activity?.finish()
            exitProcess(0)
        }

        exitTipsDialog.setView(contentView)
        exitTipsDialog.show()
    }

    /**
     * 开启注销退出应用按钮倒计时
     */
    private fun startExitCountdown() {
        // Reschedules itself every second while the counter is zero or above, and enables the
        // button on the first call after it reaches -1; whichever button the field holds at that
        // moment is the one enabled.
        if (exitCountdown >= 0) {
            ThreadHelper.runDelayed(object : UiTask {
                override fun run() {
                    exitCountdown--
                    startExitCountdown()
                }
            }, 1000)
        } else {
            exitButton?.isEnabled = true
        }
    }

    /**
     * 开启确认注销按钮倒计时
     */
    private fun startConfirmCountdown() {
        // Works like startExitCountdown, but on confirmCountdown and confirmButton.
        if (confirmCountdown >= 0) {
            val button = confirmButton
            ThreadHelper.runDelayed(object : UiTask {
                override fun run() {
                    if (button !== confirmButton) return
                    confirmCountdown--
                    startConfirmCountdown()
                }
            }, 1000)
        } else {
            confirmButton?.isEnabled = true
        }
    }

}
