/*
 * The app-wide state the pages share, one instance for the process: the search word and the
 * search page's result tab (events), the home tab to show, the video pages' mute switch (true =
 * muted) and the video list's flag. The pages reach it under several names (appViewModel,
 * appState(), sharedEvents(), appEventViewModel); all are this one object.
 */
package com.garrilix.common.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class AppViewModel {
    /** The word the search page last searched for. */
    val searchWord = EventLiveData<String>()

    /** The search page's result tab a results page asks for. */
    val tabSelect = EventLiveData<Int>()

    /** The home tab HomeActivity shows. */
    val tabIndex = MutableLiveData<Int>()

    val globalFlag = MutableLiveData<Boolean>()

    /** A state, not an event: a page that starts observing gets the current value at once. */
    private val soundMuted = object : EventLiveData<Boolean>(false) {
        override fun observeInFragment(fragment: Fragment, observer: Observer<in Boolean>) =
            observe(fragment.viewLifecycleOwner, observer)
    }

    val searchWordEvent get() = searchWord

    fun searchWord() = searchWord

    fun tabRequest() = tabSelect

    fun soundEnabled() = soundMuted

    /** True when the user signs in (again). */
    private val loginStatus = EventLiveData<Boolean>()

    fun loginStatus() = loginStatus
}

val appViewModel: AppViewModel by lazy { AppViewModel() }

fun appViewModel() = appViewModel

fun appState() = appViewModel

fun sharedEvents() = appViewModel

val appEventViewModel get() = appViewModel
