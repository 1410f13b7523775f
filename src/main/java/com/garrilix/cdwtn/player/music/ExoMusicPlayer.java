/*
 * The app's music player: plays one MusicData at a time through an ExoPlayer (created on the first
 * play, with that call's context). It publishes "is playing" in one LiveData (read under four
 * names) and "a track ended" in another, which emits true only when a track plays to its end in
 * PlayOnce mode; in Loop mode the track starts over instead.
 */
package com.garrilix.cdwtn.player.music;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class ExoMusicPlayer implements Player.Listener {

    public enum MusicPlayMode { Loop, PlayOnce }

    private SimpleExoPlayer player;
    private MusicData currentMusic;
    private MusicPlayMode playMode = MusicPlayMode.PlayOnce;
    private final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> completed = new MutableLiveData<>();

    public ExoMusicPlayer() {
    }

    public boolean isLoopMode() {
        return playMode == MusicPlayMode.Loop;
    }

    public MusicPlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(MusicPlayMode mode) {
        playMode = mode == null ? MusicPlayMode.PlayOnce : mode;
        if (player != null) {
            player.setRepeatMode(repeatMode());
        }
    }

    /** Loads the track and starts it once it is ready. */
    public void play(Context context, MusicData music) {
        if (player == null) {
            Context app = context.getApplicationContext();
            player = new SimpleExoPlayer.Builder(app != null ? app : context).build();
            player.setRepeatMode(repeatMode());
            player.addListener(this);
        }
        currentMusic = music;
        player.setMediaItem(MediaItem.fromUri(music.getMusicUrl()));
        player.prepare();
        player.play();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /** Resumes the current track: from the start if it had ended, reloading it after a failure. */
    public void reload() {
        if (player == null || currentMusic == null) {
            return;
        }
        int state = player.getPlaybackState();
        if (state == Player.STATE_ENDED) {
            player.seekTo(0);
        } else if (state == Player.STATE_IDLE) {
            player.prepare();
        }
        player.play();
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /** Position in ms (0 with no track). */
    public long getPosition() {
        return player == null ? 0 : Math.max(0, player.getCurrentPosition());
    }

    /** Duration in ms, > 0 once the track is loaded (0 before). */
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long d = player.getDuration();
        return d > 0 ? d : 0;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public MusicData getCurrentMusic() {
        return currentMusic;
    }

    public LiveData<Boolean> getPlayingState() {
        return playing;
    }

    public LiveData<Boolean> getPlayState() {
        return playing;
    }

    public LiveData<Boolean> getPlaying() {
        return playing;
    }

    public LiveData<Boolean> getPlayingLiveData() {
        return playing;
    }

    /** Emits true each time a track plays to its end (PlayOnce mode). */
    public LiveData<Boolean> getCompletedLiveData() {
        return completed;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        publish(playing, false);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        publish(playing, isPlaying);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            publish(completed, true);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        publish(playing, false);
    }

    private int repeatMode() {
        return playMode == MusicPlayMode.Loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF;
    }

    private static void publish(MutableLiveData<Boolean> data, boolean value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
