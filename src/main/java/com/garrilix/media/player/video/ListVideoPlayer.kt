/*
 * Binds one list item's video engine to its lifecycle owner and to the list controller's active
 * and selected indices. init registers a lifecycle observer and watches activeIndex. While the
 * item counts as selected, an engine is created and attached with the config's texture view,
 * source, volume and listeners. When it stops counting as selected, the engine is released.
 * Playback starts through a delayed MSG_PLAY on a main-thread handler. Once the engine reports
 * playing after a resume, a MSG_PAUSE after playDelay asks the controller to pause. Engine errors
 * release the engine and rebuild it, up to maxRetries times.
 */
package com.garrilix.media.player.video

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import unnamed.AppLog

class ListVideoPlayer(
    private val mLifecycleOwner: LifecycleOwner,
    private val listControl: VideoController,
    private val config: PlayerConfig
) : LifecycleEventObserver, Player.Listener, Handler.Callback {
    private val tag = ListVideoPlayer::class.java.simpleName
    /**
     * Message codes shared by resumePlayback, pausePlayback, onIsPlayingChanged and handleMessage;
     * the two pending kinds are tracked separately through hasMessages.
     */
    private val MSG_PLAY = 10011
    private val MSG_PAUSE = 10022

    /**
     * Bound to the main looper, so queued messages reach handleMessage on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    private var player: VideoPlayerEngine? = null
    /**
     * Incremented on each rebuild attempt in retryPlayer; once it passes maxRetries, the engine
     * stays released.
     */
    private var retryCount = 0
    private val maxRetries = 5
    /**
     * Set by resumePlayback and cleared by pausePlayback or by the first onIsPlayingChanged(true),
     * so one resume schedules at most one MSG_PAUSE.
     */
    private var resumePending = false

    /**
     * Kept as a field so onActiveChanged can remove exactly the instance it added.
     */
    private val selectedObserver = Observer<Int?> { selectedIndex ->
        onIndexSelected(selectedIndex)
    }

    private fun logStatus(status: String) {
        AppLog.d(
            tag,
            "${this.listControl.currentIndex}/${this.config.index} ${this.config.url} " +
                "${this.player} $status"
        )
    }

    init {
        // Adding an observer to an already destroyed lifecycle is skipped.
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            mLifecycleOwner.lifecycle.addObserver(this)
        }
        // Observing with the owner stops delivery once the owner is destroyed.
        listControl.activeIndex.observe(mLifecycleOwner, ::onActiveChanged)
    }

    /**
     * The emitted value is ignored; isActive asks listControl.isSelected for this item's index.
     */
    private fun onActiveChanged(activeIndex: Int?) {
        if (this.isActive) {
            if (this.player == null) {
                setPlayer(VideoPlayerEngine.factory.create(GlobalContext.globalContext))
            }
            listControl.selectedIndex.observe(mLifecycleOwner, selectedObserver)
        } else {
            setPlayer(null)
            listControl.selectedIndex.removeObserver(selectedObserver)
        }
    }

    private fun onIndexSelected(selectedIndex: Int?) {
        // Example: config.index 5 and currentIndex 3 give offset 2, so only a selectedIndex of 2
        // proceeds.
        val offset = this.config.index - this.listControl.currentIndex
        if (selectedIndex == null || offset != selectedIndex) return
        if (this.player == null) setPlayer(VideoPlayerEngine.factory.create(GlobalContext.globalContext))
        // The engine is created before this check, so an inactive item can still end up holding
        // one.
        if (!this.isActive) return
        if (this.isReady) listControl.playCurrent()
        else prepareIfNeeded()
    }

    private fun setPlayer(player: VideoPlayerEngine?) {
        // Passing the same instance is a no-op, so the engine is neither released nor attached
        // twice.
        if (this.player == player) return
        val oldPlayer = this.player
        if (oldPlayer != null) releasePlayer(oldPlayer)
        if (player != null) attachPlayer(player)
        this.player = player
    }

    /**
     * Releases the engine first and rebuilds only while the item is selected. On the second
     * attempt the factory is also reset. On the sixth call the method returns with the engine
     * null.
     */
    private fun retryPlayer() {
        setPlayer(null)
        if (!listControl.isSelected(config.index)) return
        if (++retryCount > maxRetries) return
        if (retryCount == 2) VideoPlayerEngine.factory.reset()
        setPlayer(VideoPlayerEngine.factory.create(GlobalContext.globalContext))
        if (this.isCurrentItem) {
            prepareIfNeeded()
            startPlayback()
        }
    }

    private fun attachPlayer(player: VideoPlayerEngine) {
        player.addListener(this)
        // Listeners from addPlayerListener live in config, so every new engine gets them again.
        this.config.listeners.forEach(player::addListener)
        player.setVideoTextureView(this.config.textureView)
        player.setRepeatMode(Player.REPEAT_MODE_ONE)
        player.setVolume(if (this.config.audible) 1f else 0f)
        player.setSource(this.config.url)
    }

    private fun releasePlayer(player: VideoPlayerEngine?) {
        player?.removeListener(this)
        this.config.listeners.forEach { listener -> player?.removeListener(listener) }
        player?.release()
    }

    private fun startPlayback() {
        // autoPlay is fixed to true in PlayerConfig, so this return is not taken.
        if (!this.config.autoPlay) return
        if (this.player == null) setPlayer(VideoPlayerEngine.factory.create(GlobalContext.globalContext))
        prepareIfNeeded()
        this.player?.play()
    }

    fun resumePlayback() {
        this.resumePending = true
        this.listControl.markActive(this.config.index)
        // The delay is 0 ms when the engine is ready, otherwise 500 ms on a slow network and 300
        // ms on a normal one. If a MSG_PLAY is already queued, the earlier delay stands.
        val delay = if (this.isReady) 0L else if (this.listControl.isNetworkSlow) 500L else 300L
        if (this.handler.hasMessages(MSG_PLAY)) return
        val msg = this.handler.obtainMessage(MSG_PLAY)
        // Asynchronous messages are not held back by sync barriers in the main queue.
        msg.isAsynchronous = true
        this.handler.sendMessageDelayed(msg, delay)
    }

    fun pausePlayback() {
        this.resumePending = false
        // Clearing both kinds cancels a pending start and a pending auto-pause before pausing the
        // engine.
        if (this.handler.hasMessages(MSG_PLAY))
            this.handler.removeMessages(MSG_PLAY)
        if (this.handler.hasMessages(MSG_PAUSE))
            this.handler.removeMessages(MSG_PAUSE)
        pauseEngine()
    }

    fun addPlayerListener(listener: Player.Listener) {
        player?.addListener(listener)
        // Stored in config so the listener survives engine replacement; with no engine, it is only
        // stored.
        config.listeners.add(listener)
    }

    fun setVolumeOn(audible: Boolean) {
        this.player?.setVolume(if (audible) 1f else 0f)
        // Storing the flag lets the next attachPlayer apply the same volume.
        this.config.audible = audible
    }

    fun destroy() {
        setPlayer(null)
    }

    private fun pauseEngine() {
        this.player?.pause()
    }

    /**
     * Skips prepare while the engine is already loading or ready; a null engine does nothing.
     */
    private fun prepareIfNeeded() {
        if (this.isReady) return
        if (this.isBuffering) return
        this.player?.prepare()
    }

    override fun handleMessage(msg: Message): Boolean {
        // After destroy, returns false and leaves the message unhandled.
        if (this.mLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return false
        when (msg.what) {
            MSG_PLAY -> {
                // Only the item at currentIndex starts playing. Writing activeIndex below notifies
                // every item's onActiveChanged.
                if (!this.isCurrentItem) return true
                startPlayback()
                val activeIndex = listControl.activeIndex.value
                // The write happens only when the value differs, avoiding a redundant dispatch to
                // all observers.
                if (activeIndex == null || activeIndex != config.index)
                    listControl.activeIndex.value = config.index
                return true
            }

            MSG_PAUSE -> {
                if (!this.isCurrentItem) return true
                listControl.pauseVideo()
                return true
            }

            else -> {
                return true
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (!isPlaying) return
        if (!this.resumePending) return
        this.resumePending = false
        // A queued MSG_PLAY means a new start is pending, so no pause is scheduled.
        if (this.handler.hasMessages(MSG_PLAY)) return
        val msg = this.handler.obtainMessage(MSG_PAUSE)
        msg.isAsynchronous = true
        this.handler.sendMessageDelayed(msg, this.listControl.playDelay)
    }

    val isCurrentItem: Boolean
        get() = this.listControl.currentIndex == this.config.index
    val isActive: Boolean
        get() = listControl.isSelected(this.config.index)
    val isReady: Boolean
        get() = this.player?.playbackState == Player.STATE_READY
    val isBuffering: Boolean
        get() = this.player?.playbackState == Player.STATE_BUFFERING

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_IDLE -> {
                logStatus("初始化")
            }

            Player.STATE_BUFFERING -> {
                if (!this.isCurrentItem)
                    logStatus("正在预加载数据")
                else
                    logStatus("正在加载数据")
            }

            Player.STATE_READY -> {
                logStatus("加载完成准备播放")
                // Once data is ready, the controller is asked to play, but only while this item is
                // selected.
                if (this.isActive)
                    listControl.playCurrent()
            }

            Player.STATE_ENDED -> {
                logStatus("结束")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // Retrying before logging means the log shows the rebuilt engine, or null if none was
        // rebuilt.
        this.retryPlayer()
        AppLog.e(
            tag, "${this} ${this.config.index} ${this.config.url} " +
                "${this.player} onPlayerError ${error.message}"
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumePlayback()
            Lifecycle.Event.ON_PAUSE -> pausePlayback()
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {}
        }
    }

    /**
     * listeners and audible are mutable, so changes made through the player outlive any single
     * engine.
     */
    class PlayerConfig(val index: Int, val textureView: TextureView?, val url: String) {
        val listeners: ArrayList<Player.Listener> = ArrayList()
        var audible = true
        val autoPlay: Boolean = true
    }
}
