/*
 * Shared state of one vertical video list, handed to every page's ListVideoPlayer. currentIndex is
 * the page on screen (set by markActive on each resume). The current page and the preloadCount
 * pages after it are "selected" and hold engines. selectedIndex runs the preload chain: it holds
 * an OFFSET from currentIndex (0 = the current page), starts at 0 on markActive, and playCurrent
 * (called when a selected page's engine is ready) moves it one page further, up to preloadCount,
 * so the following pages prepare one after another. pauseVideo ends the chain until the next
 * markActive; it never touches the current page's playback. All members are used on the main
 * thread.
 */
package com.garrilix.media.player.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class VideoController {

    /** Absolute index of the page on screen. */
    var currentIndex: Int = 0
        private set

    /** Absolute index of the page that last started playing; every page re-checks isSelected. */
    val activeIndex: MutableLiveData<Int?> = MutableLiveData()

    private val selectedOffset = MutableLiveData<Int?>()

    /** Offset from currentIndex of the page whose engine should prepare now; null = chain stopped. */
    val selectedIndex: LiveData<Int?>
        get() = selectedOffset

    /** Slow networks wait longer before starting a page that is not ready yet. */
    val isNetworkSlow: Boolean = false

    /** How long the current page plays after a resume before the preload chain is stopped (ms). */
    val playDelay: Long = 5_000L

    /** Pages after the current one that are kept with an engine and prepared ahead. */
    val preloadCount: Int = 2

    /** True when the list is loaded from the network, false when a given list is shown. */
    var listMode: Boolean = true

    /** Event codes this list accepts. */
    var acceptEvents: Array<Int> = emptyArray()

    /** Video type id the list was loaded for. */
    var videoType: String = ""

    /** Url last reported by the current page through playUrl. */
    var playingUrl: String? = null
        private set

    fun isSelected(index: Int): Boolean =
        index >= currentIndex && index - currentIndex <= preloadCount

    /** Makes index the current page and restarts the preload chain at offset 0 (the page itself). */
    fun markActive(index: Int) {
        currentIndex = index
        selectedOffset.value = 0
    }

    /**
     * A selected page is ready: move the chain to the next offset, up to preloadCount. Does nothing
     * while the chain is stopped or already at its end.
     */
    fun playCurrent() {
        val offset = selectedOffset.value ?: return
        if (offset < preloadCount) selectedOffset.value = offset + 1
    }

    /** Stops the preload chain; engines already prepared stay, the current page keeps playing. */
    fun pauseVideo() {
        if (selectedOffset.value != null) selectedOffset.value = null
    }

    /** Records the url played by the page being resumed. */
    fun playUrl(url: String) {
        playingUrl = url
    }
}
