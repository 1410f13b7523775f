/*
 * Holds playback display state, starting with empty text, zero progress and both times at 0:00.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMusicPlayViewModel : BaseViewModel() {
    val title = MutableLiveData("")
    val artist = MutableLiveData("")
    val progress = MutableLiveData(0)
    val currentTime = MutableLiveData("0:00")
    val totalTime = MutableLiveData("0:00")

}
