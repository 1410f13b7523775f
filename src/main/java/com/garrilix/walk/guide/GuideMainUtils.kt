/*
 * Shows one-time onboarding overlays on the walk home screen. Each one highlights a single view
 * found in a root layout and draws a custom layer through GuideBuilder. Every show method first
 * checks that the activity is alive, that no other guide is up (guideShowing) and that a stored
 * MmkvStore flag is not set. It then builds the overlay, keeps it in guideComp and sets
 * guideShowing. Listener callbacks clear guideShowing, store the done flag and post HomeGuideEvent
 * START or END through EventBus, tagged with the type's position in guideTypes.
 * registerForGuideEvents holds guides 3 and 4 back until a GuideEnableEvent arrives.
 */
package com.garrilix.walk.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.u1747
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.event.GuideEnableEvent
import com.garrilix.common.event.GuideStepEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityUtils
import unnamed.DensityUtil
import unnamed.MmkvStore

object GuideMainUtils {

    // 引导类型定义
    enum class GuideType {
        LMK_RED_PACKET_GUIDE,
        SINGLE_TASK_IDIOM_GUIDE,
        SINGLE_TASK_VIDEO_GUIDE,
        MONEY_WITHDRAW_GUIDE,
        MONEY_FORCE_WITHDRAW_GUIDE
    }

    private val guideShowFunctions = mapOf(
        GuideType.LMK_RED_PACKET_GUIDE to ::showGuide3,
        GuideType.SINGLE_TASK_IDIOM_GUIDE to ::showGuide7,
        GuideType.SINGLE_TASK_VIDEO_GUIDE to ::showGuide7,
        GuideType.MONEY_WITHDRAW_GUIDE to ::showGuide4,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE to ::showGuide6
    )


    /**
     * Holds the most recently built guide, replaced by each show call and reached by the listener
     * callbacks below. Outside code can read it, but only this object assigns it.
     */
    var guideComp: u1747? = null
        private set
    /**
     * Lock that lets only one guide show at a time: every show method returns early while it is
     * true. It is set once a guide is shown and cleared by that guide's listener callbacks or by
     * setGuideShowing.
     */
    private var guideShowing: Boolean = false
    /**
     * Starts true. registerForGuideEvents sets it false and onGuideEnableEvent sets it back to
     * true; only showGuide3 and showGuide4 check it.
     */
    private var guideEnabled: Boolean = true
    private var mainStepGuideFlag: Boolean = false
    private var guideSuppressed: Boolean = false

    /**
     * A type's position in this list is the index sent in HomeGuideEvent. Because slot 0 is taken,
     * real types start at 1, so LMK_RED_PACKET_GUIDE is 1 and MONEY_FORCE_WITHDRAW_GUIDE is 4.
     */
    val guideTypes: ArrayList<GuideType?> = arrayListOf(
        null, // 占位
        GuideType.LMK_RED_PACKET_GUIDE,
        GuideType.SINGLE_TASK_IDIOM_GUIDE,
        GuideType.SINGLE_TASK_VIDEO_GUIDE,
        GuideType.MONEY_FORCE_WITHDRAW_GUIDE,
        GuideType.MONEY_WITHDRAW_GUIDE
    )

    @JvmStatic
    fun isGuideShowing(): Boolean = guideShowing
    
    /**
     * Stays true until the video variant of guide 7 is tapped through or dismissed, since both
     * paths write KEY_WALK_MAIN_SHOW_GUIDE.
     */
    @JvmStatic
    fun shouldShowMainGuide(): Boolean = !MmkvStore.getBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)

    /**
     * Every listener below also calls this to release the lock.
     */
    @JvmStatic
    fun setGuideShowing(showing: Boolean) {
        guideShowing = showing
    }

    fun isGuideSuppressed(): Boolean = guideSuppressed
    fun setGuideSuppressed(suppressed: Boolean) {
        guideSuppressed = suppressed
    }

    fun isMainStepGuideFlag(): Boolean = mainStepGuideFlag
    fun setMainStepGuideFlag(mainStepGuideFlag: Boolean) {
        this.mainStepGuideFlag = mainStepGuideFlag
    }


    /**
     * Highlights R.id.shape_rl for the single-task guide. task7Type 0 picks the idiom variant, 1
     * picks the video variant, and any other value falls back to idiom. moneyStr is passed on to
     * GuideWithdrawTip. Unlike guides 3 and 4, this method does not check guideEnabled.
     */
    fun showGuide7(root: ViewGroup, activity: FragmentActivity?, task7Type: Int, moneyStr: Int) {
        Log.d("Guide 1010", "${guideShowing}   ${guideEnabled}  ${if(activity==null){null}else{ActivityUtils.isActivityAlive(activity)}}")
        if(activity==null||!ActivityUtils.isActivityAlive(activity)|| guideShowing){
            return
        }

        val guideType = when(task7Type){
            0 -> GuideType.SINGLE_TASK_IDIOM_GUIDE
            1 -> GuideType.SINGLE_TASK_VIDEO_GUIDE
            else -> GuideType.SINGLE_TASK_IDIOM_GUIDE
        }
        val key = when (task7Type) {
            0 -> "KEY_WALK_MAIN_GUIDE_IDIOM_7"
            1 -> "KEY_WALK_MAIN_GUIDE_VIDEO_7"
            else -> "KEY_WALK_MAIN_GUIDE_IDIOM_7"
        }
        // When this variant was already seen, it still posts END so receivers see the step as
        // finished, and it draws nothing.
        if (MmkvStore.getBoolean(key, false)) {
            EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(guideType), HomeGuideEvent.Status.END))
            return
        }

        val taskGuide = root.findViewById<View>(R.id.shape_rl)
        Log.d("Guide 11111111", "${taskGuide==null}")
        val builder = GuideBuilder()
        builder.let {
            it.ᣋ(taskGuide)
            it.ྈ(180)
            it.ᒗ(20)
            it.ᇖ(true)
            it.Ⴏ(object : NoOpGuideListener(){
                // The completion path runs only when both the rect and the event are non-null. It
                // releases the lock and stores the key; for the video variant it also sets
                // KEY_WALK_MAIN_SHOW_GUIDE, which turns shouldShowMainGuide false. It then posts
                // END with false, followed by a GuideStepEvent carrying task7Type.
                override fun ད(guideView: RectF?, event: MotionEvent?) {
                    super.ད(guideView, event)
                    if(event==null || guideView==null){
                        return
                    }
                    setGuideShowing(false)
                    MmkvStore.putBoolean(key, true)
                    if(task7Type==1){
                        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
                    }
                    EventBus.getDefault().post(
                        HomeGuideEvent(
                            guideTypeIndex(guideType),
                            HomeGuideEvent.Status.END,
                            false
                        )
                    )
                    EventBus.getDefault().post(GuideStepEvent(task7Type))
                    guideComp?.ᝇ(false)
                }

                // Dismissal stores the same flags as a tap. END carries needShowGuide6 true and
                // its message only for the idiom variant (task7Type 0); for the video variant the
                // flag is false and the message is empty.
                override fun onDismiss() {
                    setGuideShowing(false)
                    MmkvStore.putBoolean(key, true)
                    if(task7Type==1){
                        MmkvStore.putBoolean("KEY_WALK_MAIN_SHOW_GUIDE", true)
                    }
                    EventBus.getDefault().post(
                        HomeGuideEvent(
                            guideTypeIndex(guideType),
                            HomeGuideEvent.Status.END,
                            needShowGuide6 = task7Type==0,
                            msg = if(task7Type==0)"每日任务视频引导" else ""
                        )
                    )
                }

                override fun onShown() {
                    EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(guideType), HomeGuideEvent.Status.START))
                }
            })
            it.ᤀ(GuideWithdrawTip(taskGuide, task7Type, moneyStr))
        }


        // The built guide is stored in guideComp, which is how the tap callback above reaches it.
        guideComp = builder.ད()
        guideComp?.Ⴏ(activity)
        guideShowing = true
    }

    /**
     * Stays true until guide 6 has been dismissed or completed, since both paths write
     * KEY_WALK_MAIN_GUIDE_6.
     */
    fun shouldShowGuide6():Boolean{
        return !MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_6", false)
    }

    /**
     * Forced-withdraw guide over R.id.money_withdraw_lay. It returns silently, posting no END
     * event, when KEY_WALK_MAIN_GUIDE_6 is already set or when the view is missing. It does not
     * check guideEnabled.
     */
    fun showGuide6(root: ViewGroup, activity: FragmentActivity?) {
        Log.d("Guide GoldCloseEvent333", "${if(activity==null){null}else{ActivityUtils.isActivityAlive(activity)}}   ${guideShowing}  ${guideEnabled}")
        if(activity==null || !ActivityUtils.isActivityAlive(activity) || guideShowing){
            return
        }

        if (MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_6", false)) {
            return
        }

        val taskGuide = root.findViewById<View>(R.id.money_withdraw_lay)
        if (taskGuide == null) {
            return
        }
        Log.d("Guide GoldCloseEvent333", "${taskGuide == null}")
        val walk6Layer = GuideMainWalk6()
        val builder = GuideBuilder()
        builder.let {
            it.ᣋ(taskGuide)
            it.ྈ(180)
            it.ᝇ(false)
            it.ᇖ(true)
            it.ᒗ(DensityUtil.dp(16f))
            it.Ⴏ(object : NoOpGuideListener(){

                override fun onShown() {
                    super.onShown()
                    // getLayerView may return null, and then nothing animates. Otherwise the
                    // Lottie view fades to full alpha over 1000 ms, and when the fade ends or is
                    // cancelled its animation starts playing.
                    walk6Layer.layerView?.let {layerView->
                        val alphaView = layerView.findViewById<LottieAnimationView>(R.id.guide_shouzhi)
                        val animRepeatListener = object :AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                alphaView.playAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                alphaView.playAnimation()
                            }
                        }
                        alphaView.animate().alpha(1f).setListener(animRepeatListener).setDuration(1000).let {
                            it.start()
                        }
                    }
                }

                // Dismissal stores the key and posts END without the false argument or
                // MoneyWithDrawEvent.
                override fun onDismiss() {
                    setGuideShowing(false)
                    MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
                    EventBus.getDefault().post(
                        HomeGuideEvent(
                            guideTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END
                        )
                    )
                }

                // The completion path releases the lock, stores the key, posts END with false and
                // then posts MoneyWithDrawEvent.
                override fun ᤀ() {
                    super.ᤀ()
                    setGuideShowing(false)
                    MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_6", true)
                    EventBus.getDefault().post(
                        HomeGuideEvent(
                            guideTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END,
                            false
                        )
                    )
                    EventBus.getDefault().post(MoneyWithDrawEvent())
                    guideComp?.ᝇ(false)
                }
            })
            it.ᤀ(walk6Layer)
        }


        guideComp = builder.ད()
        guideComp?.Ⴏ(activity)
        guideShowing = true
        // START is posted here, straight after showing, because this guide's onShown only runs the
        // animation.
        EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(GuideType.MONEY_FORCE_WITHDRAW_GUIDE), HomeGuideEvent.Status.START))
    }


    /**
     * Withdraw guide over R.id.money_withdraw_lay. It is blocked while another guide is up or
     * while guideEnabled is false.
     */
    fun showGuide4(root: ViewGroup, activity: FragmentActivity?) {
        val safeActivity = activity ?: return
        if (!ActivityUtils.isActivityAlive(safeActivity)) return
        if (guideShowing || !guideEnabled) {
            return
        }

        // When already seen, it posts END and stops without building anything.
        if (MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_4", false)) {
            EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE), HomeGuideEvent.Status.END))
            return
        }

        val taskGuide = root.findViewById<View>(R.id.money_withdraw_lay)
        if (taskGuide == null) {
            return
        }

        GuideBuilder().let {
            it.ᣋ(taskGuide)
            it.ྈ(180)
            it.ᇖ(true)
            it.ᇇ(DensityUtil.dp(8f))
            it.ᒗ(DensityUtil.dp(35f))
            it.Ⴏ(object : NoOpGuideListener() {
                // The completion path releases the lock, posts END with false, stores the key and
                // then posts GuideTouchEvent(4).
                override fun ᤀ() {
                    super.ᤀ()
                    setGuideShowing(false)

                    EventBus.getDefault().post(
                        HomeGuideEvent(
                            guideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END,
                            false
                        )
                    )
                    MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_4", true)
                    EventBus.getDefault().post(GuideTouchEvent(4))

                    guideComp?.ᝇ(false)
                }

                // Plain dismissal stores the same key but posts END without the false argument and
                // sends no GuideTouchEvent.
                override fun onDismiss() {
                    setGuideShowing(false)
                    EventBus.getDefault().post(
                        HomeGuideEvent(
                            guideTypeIndex(GuideType.MONEY_WITHDRAW_GUIDE),
                            HomeGuideEvent.Status.END
                        )
                    )
                    MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_4", true)
                }

                override fun onShown() {
                    EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex((GuideType.MONEY_WITHDRAW_GUIDE)), HomeGuideEvent.Status.START))
                }
            })
            it.ᤀ(GuideMainWalk4())
            // Here guideComp and guideShowing are assigned inside let, straight after the build.
            guideComp = it.ད()
            guideComp?.Ⴏ(safeActivity)
            guideShowing = true
        }
    }


    /**
     * Returns the type's position in guideTypes, or -1 when the type is not in the list. For
     * example, SINGLE_TASK_IDIOM_GUIDE gives 2.
     */
    fun guideTypeIndex(type: GuideType):Int{
        return guideTypes.indexOf(type)
    }

    /**
     * Delivered on the main thread once this object is registered. Any event, even a null or
     * disabled one, sets guideEnabled back to true, but MainGuideEvent(0, ...) is posted only when
     * the event reports enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(event: GuideEnableEvent?) {
        guideEnabled = true
        if(event?.isEnabled() == true){
            EventBus.getDefault().post(MainGuideEvent(0, "引导开始"))
        }
    }

    /**
     * Disables guides 3 and 4 until the next GuideEnableEvent. Registration is skipped when
     * already registered, so repeated calls subscribe only once.
     */
    fun registerForGuideEvents(){
        guideEnabled = false
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Red-packet guide over one task tile, chosen by NewMainStepItemViewBinder.lmkTaskIndex(): 0
     * is left-top, 1 is right-top, 2 is left-bottom. Any other value, or a missing view, shows
     * nothing and posts no event.
     */
    fun showGuide3(root: ViewGroup, activity: FragmentActivity?) {
        val safeActivity = activity ?: return
        if (!ActivityUtils.isActivityAlive(safeActivity)) return

        if (guideShowing || !guideEnabled){
            return
        }

        // When already seen, it posts END and stops.
        if (MmkvStore.getBoolean("KEY_WALK_MAIN_GUIDE_3", false)) {
            EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END))
            return
        }

        val rightIndex = NewMainStepItemViewBinder.lmkTaskIndex()
        val taskGuide = when(rightIndex){
            0 -> root.findViewById<View>(R.id.task_lay_left_top)
            1 -> root.findViewById<View>(R.id.task_lay_right_top)
            2 -> root.findViewById<View>(R.id.task_lay_left_bottom)
            else -> null
        }
        if(taskGuide == null){
            return
        }
        val walk3Layer = GuideMainWalk3(taskGuide)
        GuideBuilder().let{
            it.ᣋ(taskGuide)
            it.ྈ(180)
            it.`फ़`(true)
            it.ᇇ(0)
            it.ᇖ(true)
            it.Ⴏ(object : NoOpGuideListener() {
                // This override only stores the key. Releasing the lock and posting END happen in
                // onDismiss or in the layer callback.
                override fun ᤀ() {
                    MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
                }

                override fun onDismiss() {
                    taskGuide.visibility = View.VISIBLE
                    setGuideShowing(false)
                    EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END))
                    MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
                }

                override fun onShown() {
                    EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.START))
                }
            })
            it.ᤀ(walk3Layer)
            // The built guide is kept in a local so that the layer callback, set after the build,
            // calls this exact instance even if guideComp is later replaced.
            val walk4Guide = it.ད()
            // A tap on the layer releases the lock, posts END with false, stores the key and posts
            // GuideTouchEvent(3).
            walk3Layer.setCallback {
                taskGuide.visibility = View.VISIBLE
                setGuideShowing(false)
                EventBus.getDefault().post(HomeGuideEvent(guideTypeIndex(GuideType.LMK_RED_PACKET_GUIDE), HomeGuideEvent.Status.END, false))
                MmkvStore.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
                EventBus.getDefault().post(GuideTouchEvent(3))
                walk4Guide.ᝇ(false)
            }
            guideComp = walk4Guide
            walk4Guide?.Ⴏ(safeActivity)
            guideShowing = true
        }
    }
}
