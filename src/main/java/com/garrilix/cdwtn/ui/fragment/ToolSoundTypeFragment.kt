/*
 * Builds a tabbed pager of sound categories. initView binds the pager and indicator to the
 * still-empty pageTitles and pageFragments lists, and initData requests the categories. The
 * observer then adds one title and one list fragment per category and notifies both views. The
 * fragment also subscribes to EventBus battery events between initView and onDestroyView. For
 * certain statuses it stops the music service, speaks a stored voice text and pauses global music.
 */
package com.garrilix.cdwtn.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garrilix.cdwtn.player.music.GlobalMusicPlayer
import com.garrilix.cdwtn.viewmodel.SoundTypeViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindIndicator
import com.garrilix.mvvm.ext.bindViewPager
import com.garrilix.mvvm.music.MusicServiceManager
import com.garrilix.qwcd.databinding.ToolFragmentSoundTypeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.MmkvStore
import unnamed.ScreenUtil
import unnamed.ViewSizeUtil

class ToolSoundTypeFragment : BaseDbFragment<SoundTypeViewModel, ToolFragmentSoundTypeBinding>() {
    companion object {
    }

    /**
     * Written by the indicator's page-change callback and not read anywhere in this class.
     */
    private var currentPage = 0

    /**
     * The pager and indicator hold these same list objects, so they must be filled in place and
     * then notified, never replaced. Index i of pageTitles matches index i of pageFragments.
     */
    private val pageTitles = ArrayList<String>()
    private val pageFragments = ArrayList<Fragment>()

    private fun onSoundTypesLoaded(result: SoundTypeBean.Result) {
        val cols = result.data.data.cols
        if (cols.size > 0) {
            pageTitles.clear()
            pageFragments.clear()
            for (i in cols.indices) {
                // Categories with an empty targetid are skipped for both lists, so the lists keep
                // the same length. For example, ids "a", "" and "b" give two tabs.
                if (!TextUtils.isEmpty(cols[i].targetid)) {
                    pageTitles.add(cols[i].name)
                    pageFragments.add(ToolSoundTypeListFragment.newInstance(cols[i].targetid))
                }
            }
            // Both views are notified once, after the loop, so each sees the complete list.
            mDatabind.magicIndicator.navigator.notifyDataSetChanged()
            mDatabind.vpNews.adapter?.notifyDataSetChanged()

            // Keeps two pages on each side of the current one alive.
            mDatabind.vpNews.offscreenPageLimit = 2
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        mViewModel.soundTypeResult.observe(viewLifecycleOwner, Observer { result ->
            onSoundTypesLoaded(result)
        })
    }

    override fun initData() {
        mViewModel.requestSoundType("0", "12")
    }

    inner class ClickProxy {
        fun openSearch() {
            // The search screen opens only when isClickAllowed returns true for this class name
            // within a 500 ms window.
            if (ClickUtils.isClickAllowed(ClickProxy::class.java.name, 500)) {
                startFragment(ToolSearchSoundFragment())
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ClickProxy()

        // The guard prevents a second registration when the view is recreated, since EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //初始化view pager
        mDatabind.vpNews.bindViewPager(
            fm = this,
            dataList = pageFragments
        )

        // Uses the same pageTitles list as the pager, and the callback records the selected page
        // index.
        mDatabind.magicIndicator.bindIndicator(
            vp_news = mDatabind.vpNews,
            titles = pageTitles,
            isChange = false,
            dynamicnum = 5,
            action = { currentPage ->
                this.currentPage = currentPage
            }
        )

        //初始话状态栏高度
        activity?.apply {
            // Sizes the translucent bar to the status bar height so content sits below it.
            ViewSizeUtil.setHeight(mDatabind.flTranslucent, ScreenUtil.getStatusBarHeight(this))
        }

        GlobalMusicPlayer.attachToActivity(mActivity)
        // The battery handler reaches this service through getService, which may return null, so
        // every call there is null-safe.
        MusicServiceManager.bind(mActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        event?.let {
            // Statuses 2, 4 and 5 each stop the service first and then read their own stored voice
            // key. Any other status does nothing.
            when(event.status) {
                2 -> {
                    MusicServiceManager.getService()?.stop()
                    // 当前时间
                    val currentTime = System.currentTimeMillis()

                    val fullChargingVoice = MmkvStore.getString("BATTERY_CHARGING_FULL_VOICE")
                    // Speaks and pauses music only when the stored text is non-empty. Otherwise
                    // the service has still been stopped.
                    if (!TextUtils.isEmpty(fullChargingVoice)) {
                        MusicServiceManager.getService()?.speak(fullChargingVoice)
                        GlobalMusicPlayer.pausePlayback()
                    }
                }
                4 -> {
                    MusicServiceManager.getService()?.stop()
                    val connectChargingVoice = MmkvStore.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    if (!TextUtils.isEmpty(connectChargingVoice)) {
                        MusicServiceManager.getService()?.speak(connectChargingVoice)
                        GlobalMusicPlayer.pausePlayback()
                    }
                }
                5 -> {
                    MusicServiceManager.getService()?.stop()
                    val disconnectChargingVoice = MmkvStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    if (!TextUtils.isEmpty(disconnectChargingVoice)) {
                        MusicServiceManager.getService()?.speak(disconnectChargingVoice)
                        GlobalMusicPlayer.pausePlayback()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in initView, so no events arrive after the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume, so full screen is restored after returning from another
        // screen.
        ScreenUtil.setFullScreen(activity)
    }
}
