/*
 * The app's sound service: plays a charging voice (an audio URL the user chose) once, apart from
 * the music the pages play, and stops it. Pages reach it through MusicServiceManager.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.garrilix.cdwtn.player.music.ExoMusicPlayer
import com.garrilix.cdwtn.player.music.MusicData

class MusicService : Service() {

    private val voicePlayer by lazy { ExoMusicPlayer().apply { setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce) } }

    inner class LocalBinder : Binder() {
        val service: MusicService get() = this@MusicService
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    /** Plays the voice at the URL from its start. */
    fun speak(url: String) {
        voicePlayer.play(this, MusicData("", url, ""))
    }

    fun stop() {
        voicePlayer.pause()
    }

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }
}
