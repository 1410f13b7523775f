/*
 * One video engine for one list page: a thin wrapper around a SimpleExoPlayer. It forwards the
 * texture view, repeat mode, volume, source url, prepare/play/pause and the listeners, and reports
 * the player's playback state. Engines are made through the companion factory; once released, an
 * engine ignores every further call and a new one must be created.
 */
package com.garrilix.media.player.video

import android.content.Context
import android.view.TextureView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoPlayerEngine private constructor(context: Context) {

    private val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
    private var textureView: TextureView? = null
    private var url: String? = null
    private var released = false

    /** Player.STATE_IDLE / BUFFERING / READY / ENDED; IDLE once released. */
    val playbackState: Int
        get() = if (released) Player.STATE_IDLE else player.playbackState

    fun addListener(listener: Player.Listener) {
        if (released) return
        player.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        player.removeListener(listener)
    }

    fun setVideoTextureView(textureView: TextureView?) {
        if (released) return
        this.textureView = textureView
        player.setVideoTextureView(textureView)
    }

    fun setRepeatMode(repeatMode: Int) {
        if (released) return
        player.repeatMode = repeatMode
    }

    /** 0f is muted, 1f is full volume. */
    fun setVolume(volume: Float) {
        if (released) return
        player.volume = volume
    }

    /** Sets the media item played by this engine; a prepared engine starts loading it at once. */
    fun setSource(url: String) {
        if (released) return
        this.url = url
        player.setMediaItem(MediaItem.fromUri(url))
    }

    /** Starts loading the source: BUFFERING, then READY, or onPlayerError if it cannot be loaded. */
    fun prepare() {
        if (released) return
        player.prepare()
    }

    fun play() {
        if (released) return
        player.play()
    }

    fun pause() {
        if (released) return
        player.pause()
    }

    /** Detaches the texture view and frees the player; safe to call more than once. */
    fun release() {
        if (released) return
        released = true
        textureView?.let { player.clearVideoTextureView(it) }
        textureView = null
        player.release()
    }

    override fun toString(): String =
        "VideoPlayerEngine@${Integer.toHexString(hashCode())}" +
            "(state=$playbackState, released=$released, url=$url)"

    /**
     * Makes engines on the application context, so an engine never holds on to an Activity.
     * reset() forgets the remembered context; the next create resolves it again.
     */
    class Factory internal constructor() {
        private var appContext: Context? = null

        @Synchronized
        fun create(context: Context): VideoPlayerEngine {
            val ctx = appContext ?: (context.applicationContext ?: context).also { appContext = it }
            return VideoPlayerEngine(ctx)
        }

        @Synchronized
        fun reset() {
            appContext = null
        }
    }

    companion object {
        @JvmField
        val factory: Factory = Factory()
    }
}
