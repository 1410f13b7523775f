/*
 * Shows one video on a detail page: it plays the video through a ListVideoPlayer bound to a shared
 * VideoController, tracks a favourite flag, and lets the user set the video as a ring or as a
 * charging animation. newInstance must fill controller, position and videoData before the view is
 * created, because initView returns early without them and builds no player. The fragment listens
 * to its own player, and reaching READY sets playbackReady, which onChargeClick checks before it
 * offers the download dialog. The view model's loadingMore carries the favourite state: initData
 * seeds it from is_store, storeResult updates it, and the collect button reads it to choose
 * between storing and cancelling.
 */
package com.garrilix.cdwtn.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.garrilix.media.player.video.ListVideoPlayer
import com.garrilix.media.player.video.VideoController
import com.garrilix.cdwtn.ui.dialog.VideoDownloadDialog
import com.garrilix.cdwtn.ui.dialog.VideoRingDialog
import com.garrilix.cdwtn.viewmodel.ToolVideoDetailViewModel
import com.garrilix.common.app.appState
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qwcd.R
import com.garrilix.qwcd.databinding.ToolFragmentVideoDetailBinding
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CacheRepository
import unnamed.MmkvStore

class ToolVideoDetailFragment : BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(),  Player.Listener {

    /**
     * Set only by newInstance, where a null argument is replaced by an empty Data, so it is
     * non-null there.
     */
    private var videoData: VideoTypeListBean.Result.Data.Data_2? = null
    private var controller: VideoController? = null
    private var player: ListVideoPlayer? = null
    /**
     * Index handed to ListVideoPlayer.PlayerConfig; it stays -1 until newInstance sets it.
     */
    private var position = -1

    /**
     * Inflates the result layout, picks its text and icon by isSuccess, then shows it as a
     * custom-view toast through ToastUtils; onChargeClick calls it on the main thread.
     */
    private fun showSettingToast(isSuccess: Boolean) {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_toast_result, null)
        if (isSuccess) {
            view.findViewById<TextView>(R.id.hintTv).text = "设置成功"
            view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_success)
        } else {
            view.findViewById<TextView>(R.id.hintTv).text = "设置失败"
            view.findViewById<ImageView>(R.id.hintIv).setImageResource(R.mipmap.icon_setting_fail)
        }
        ToastUtils.showView(mActivity, view)
    }

    override fun createObserver() {
        super.createObserver()
        // The player's volume is on only when the flag is false, and the cover is selected only
        // when it is true; a null value turns volume on and deselects the cover.
        appState().soundEnabled().observeInFragment(this) { isMute ->
            player?.setVolumeOn(isMute == false)
            mDatabind.ivCover.isSelected = isMute == true
        }

        // ivMore's selected state mirrors loadingMore, which here holds the favourite state.
        mViewModel.loadingMore.observe(this) {
            mDatabind.ivMore.isSelected = it == true
        }

        mViewModel.storeResult.observe(this) {
            // A null result is ignored, so no toast appears.
            if (it == null) return@observe
            // Copying the result into loadingMore makes the next collect click pick the opposite
            // action.
            mViewModel.loadingMore.value = it
            if (it) {
                ToastUtils.showToast("收藏成功")
            } else {
                ToastUtils.showToast("取消收藏成功")
            }
            // The bean gets "1" for stored and "0" otherwise, the same strings initData tests.
            videoData?.let { item -> item.is_store = if(it) "1" else "0" }
        }
    }

    override fun initData() {
        super.initData()
        // Only the exact string "1" counts as stored; null data or any other value gives false.
        mViewModel.loadingMore.value = videoData?.is_store == "1"
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        // Without controller or data the binding is set but no cover, title or player is created,
        // so player stays null and the sound observer has nothing to change.
        val control = this.controller ?: return
        val data = this.videoData ?: return
        Glide.with(mDatabind.ivAvatar).load(data.pvurl).into(mDatabind.ivAvatar)
        mViewModel.title.value = data.nm
        // store_num gets a "w" suffix, so 12 is shown as "12w".
        mViewModel.description.value = "${data.store_num}w"
        player = ListVideoPlayer(
            this,
            control,
            ListVideoPlayer.PlayerConfig(
                position,
                mDatabind.textureVideo,
                data.url
            )
        ).apply {
            addPlayerListener(this@ToolVideoDetailFragment)
            // Same rule as the observer: volume is on when the global flag is false.
            setVolumeOn(appState().soundEnabled().value == false)
        }
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only READY is acted on; no other state, and nothing else in this class, sets
        // playbackReady back to false.
        if (playbackState == Player.STATE_READY) {
            mViewModel.storeEnabled.value = false
            this@ToolVideoDetailFragment.playbackReady = true
        }
    }

    private var playbackReady: Boolean = false

    override fun onResume() {
        super.onResume()
        // Each resume asks the shared controller to play this page's url; a missing url passes an
        // empty string.
        controller?.playUrl(videoData?.url ?: "")
    }

    inner class ProxyClick {

        fun onBackClick() {
            // The 500 window is keyed on the ProxyClick class name, which onSwitchClick also uses,
            // so back and switch share one debounce.
            if (!ClickUtils.canClickWithin(ProxyClick::class.java.name, 500)) return
            mActivity.finish()
        }

        fun onCollectClick() {
            if (!ClickUtils.canClick()) return
            val videoData = videoData ?: return
            // Any value but true, null included, counts as not stored, so the click stores.
            if (mViewModel.loadingMore.value != true) {
                // 收藏
                mViewModel.storeVideo(videoData)
            } else {
                // 取消收藏
                mViewModel.cancelStoreVideo(videoData)
            }
        }

        fun onRingClick() {
            if (!ClickUtils.canClick()) return
            val url = videoData?.ring_url
            // Without a ring_url no dialog is shown.
            url?.let { u ->
                XPopup.Builder(activity).asCustom(
                    VideoRingDialog(mActivity, u) {}
                ).show()
            }
        }

        fun onSwitchClick() {
            if (!ClickUtils.canClickWithin(ProxyClick::class.java.name, 500)) return
            // Toggles refreshing; null becomes true.
            mViewModel.refreshing.value = mViewModel.refreshing.value != true
        }

        fun onChargeClick() {
            if (!ClickUtils.canClick()) return
            val data = this@ToolVideoDetailFragment.videoData ?: return
            val dataUrl = videoData?.url ?: ""
            if (TextUtils.isEmpty(dataUrl)) {
                return
            }
            // The notification check and cache lookup run on IO; every UI step switches back to
            // Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val notificationsEnabled: Boolean = NotificationManagerCompat.from(mActivity)
                    .areNotificationsEnabled()
                val isVideoCached = CacheRepository.isVideoCached(data)
                // The dialog path is taken only for an uncached video with notifications on; a
                // cached video, or notifications off, writes the keys at once and shows the
                // success toast.
                if (!isVideoCached && notificationsEnabled) {
                    withContext(Dispatchers.Main) {
                        // Before the player has reached READY once, only the failure toast appears
                        // and the keys are left unchanged.
                        if (this@ToolVideoDetailFragment.playbackReady) {
                            XPopup.Builder(activity).asCustom(
                                VideoDownloadDialog(mActivity) { _ ->
                                    if (this@ToolVideoDetailFragment.isPageDestroyed()) return@VideoDownloadDialog
                                    // The save runs in GlobalScope, outside the fragment's
                                    // lifecycle, and the keys below are written without waiting
                                    // for it.
                                    if (this@ToolVideoDetailFragment.videoData != null) {
                                        GlobalScope.launch {
                                            CacheRepository.saveVideo(data)
                                        }
                                    }
                                    MmkvStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP",false)
                                    MmkvStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE",dataUrl)
                                },
                            ).show()
                        } else {
                            showSettingToast(false)
                        }
                    }
                } else {
                    //设置充电壁纸
                    MmkvStore.putBoolean("KEY_BATTERY_VIDEO_ISLOOP",false)
                    MmkvStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE",dataUrl)
                    withContext(Dispatchers.Main) {
                        showSettingToast(true)
                    }
                }
            }
        }

        fun onSoundClick() {
            if (!ClickUtils.canClick()) return
            // Flips the flag: false becomes true, while true and null both become false, which
            // turns volume on.
            appState().soundEnabled().value = appState().soundEnabled().value == false
        }
    }

    companion object {

        fun newInstance(
            position: Int,
            data: VideoTypeListBean.Result.Data.Data_2?,
            control: VideoController
        ): Fragment {
            val fragment = ToolVideoDetailFragment()
            fragment.controller = control
            fragment.position = position
            // A null argument is replaced by an empty Data, so initView proceeds with empty fields
            // instead of returning.
            fragment.videoData = data ?: VideoTypeListBean.Result.Data.Data_2()
            return fragment
        }
    }
}
