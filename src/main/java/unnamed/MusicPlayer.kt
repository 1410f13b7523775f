/*
 * The quiz home's background music: one looping track from the server (its generated audio 20001),
 * played only while the KEY_OPEN_ANSWER_MUSIC setting (default on) is on.
 */
package unnamed

import android.media.MediaPlayer
import com.garrilix.common.R
import com.garrilix.common.app.JlApp

object MusicPlayer {
    private var player: MediaPlayer? = null
    private var prepared = false

    /** Whether the music is playing (or about to, once loaded). */
    var isPlaying = false
        private set

    fun play() {
        if (!MmkvStore.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)) return
        isPlaying = true
        try {
            val p = player ?: MediaPlayer().also { mp ->
                player = mp
                mp.isLooping = true
                mp.setOnPreparedListener { if (isPlaying) it.start(); prepared = true }
                mp.setDataSource(JlApp.instance.getString(R.string.api_base_url) + "media/audio/20001.wav")
                mp.prepareAsync()
            }
            if (prepared && !p.isPlaying) p.start()
        } catch (e: Exception) {
            AppLog.e("MusicPlayer", e.message)
        }
    }

    fun pause() {
        isPlaying = false
        try {
            if (prepared && player?.isPlaying == true) player?.pause()
        } catch (e: Exception) {
            AppLog.e("MusicPlayer", e.message)
        }
    }
}
