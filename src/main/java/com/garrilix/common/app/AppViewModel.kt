/*
 * The app-wide state the pages share, one instance for the process: the search word and the
 * search page's result tab (events), the home tab to show, the video pages' mute switch (true =
 * muted) and the video list's flag. The pages reach it under several names (appViewModel,
 * appState(), sharedEvents(), appEventViewModel); all are this one object.
 */
package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class AppViewModel {
    /** The word the search page last searched for. */
    val searchWord = EventLiveData<String>()

    /** The search page's result tab a results page asks for. */
    val tabSelect = EventLiveData<Int>()

    /** The home tab HomeActivity shows. */
    val tabIndex = MutableLiveData<Int>()

    val globalFlag = MutableLiveData<Boolean>()

    private val soundMuted = EventLiveData(false)

    val searchWordEvent get() = searchWord

    fun searchWord() = searchWord

    fun tabRequest() = tabSelect

    fun soundEnabled() = soundMuted
}

val appViewModel: AppViewModel by lazy { AppViewModel() }

fun appViewModel() = appViewModel

fun appState() = appViewModel

fun sharedEvents() = appViewModel

val appEventViewModel get() = appViewModel
