/*
 * Shows a centred popup listing daily sign-in gold rewards in a four-column grid, with a sign-in
 * button, a close button and a sign-in reminder switch. onCreate finds today's entry in the bean's
 * daily_gold list, stamps today's day number onto every entry, marks the last entry and hands the
 * list to the adapter. The stored today entry then picks the button icon and is what a sign-in
 * click passes to callback before the dialog is dismissed. Closing calls cancelCallback instead,
 * and the switch writes the reminder setting through ReminderSettings.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.ReminderSettings
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.ClickStatistics
import unnamed.DensityUtil

/**
 * 功能：新版签到任务弹窗（四列网格）
 * - 展示 Daily Gold 列表
 * - 提供签到按钮（带广告图标样式切换）
 * - 底部签到提醒开关
 */
@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val activity: Activity,
    private val item: SignInDataHomeBean,
    private val callback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit,
) : BaseCenterPopupView(activity) {

    /**
     * Set only in onCreate, to the entry flagged is_today; it stays null when the list is empty or
     * no entry is flagged.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_new_sign_in_task_k
    /**
     * 功能：惰性初始化签到任务适配器
     * 参数：无
     * 返回值：SignInTaskNewAdapter
     */
    private val itemAdapter: SignInTaskNewAdapter by lazy { SignInTaskNewAdapter() }

    override fun onCreate() {
        super.onCreate()

        // The checked state is loaded from the stored setting before the listener is attached, so
        // this first assignment never calls onReminderSwitchChanged.
        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            showText = false
            isChecked = ReminderSettings.Companion.isReminderOn(activity)
            setOnCheckedChangeListener { _, isChecked ->
                onReminderSwitchChanged(this, isChecked)
            }
        }

        // 数据源与适配
        findViewById<RecyclerView>(R.id.signInRv)?.let { rv ->
            rv.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtil.dp2px(4),
                    DensityUtil.dp2px(10),
                    false
                )
            )
            // The adapter is attached even when the list turns out to be empty, in which case
            // setList is never called.
            rv.adapter = itemAdapter
        }

        // 找出今日签到项，并把今日的天数同步到每一项
        if (item.getDaily_gold().isNotEmpty()) {
            // If several entries are flagged is_today, the last one wins; if none is, today stays
            // 0 and 0 is written into every entry.
            var today = 0
            item.getDaily_gold().forEach { g ->
                if (g.is_today) {
                    today = g.getDay()
                    todayGold = g
                }
            }
            for (g in item.getDaily_gold()) {
                g.setToday(today)
            }
            // Runs only for a non-empty list, so the index is at least 0; with seven entries only
            // index 6 gets item type 1.
            item.getDaily_gold().get(item.getDaily_gold().size - 1).setItemType(1)
            itemAdapter.setList(item.getDaily_gold())
        }

        // UI事件
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener { onCloseClicked(it) }
        findViewById<ImageView>(R.id.signInBtn)?.apply {
            // 添加动画效果
            animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // 根据今日签到所需 jlsp 数量切换签到按钮图标
            val needAd = (todayGold?.getJlsp_num() ?: 0) > 0
            if (needAd) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener { onSignInClicked(it) }
        }
    }
    private fun onSignInClicked(view: View) {
        // With no entry for today, the click does nothing and the dialog stays open.
        val cell = todayGold ?: return
        if (cell.is_today) {
            ClickStatistics.getInstance().onEvent(activity, "homepage_sign_click")
            // The callback gets today's entry before the dialog closes.
            callback(cell)
            dismiss()
        }
    }

    private fun onCloseClicked(view: View) {
        cancelCallback()
        dismiss()
    }

    /**
     * 功能：底部提醒开关状态变化回调
     * 参数：switch - 小开关控件；checked - 新的选中状态
     * 返回值：无
     */
    private fun onReminderSwitchChanged(
        switch: SmallTrackSwitch,
        checked: Boolean
    ) {
        // Does nothing when the new state already matches the stored setting, so a programmatic
        // change to a matching value triggers no event or write.
        if (checked == ReminderSettings.Companion.isReminderOn(activity)) {
            return
        }
        if (checked) {
            // The statistics event is sent only when turning the reminder on.
            ClickStatistics.getInstance().onEvent(JlApp.instance, "homepg_signbegin_click")
        }
        ReminderSettings().setCalendarReminder(39321, activity, checked)
        switch.isChecked = ReminderSettings.Companion.isReminderOn(activity)
    }
}
