/*
 * Fetches the selected-music result on demand and exposes it as LiveData for the screen to
 * observe.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.ToolMusicSelectedModel
import com.garrilix.common.network.ApiObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolMusicSelectedViewModel : BaseViewModel() {

    val musicSelected = MutableLiveData<ToolMusicSelectedModel.Result>()

    fun requestMusicSelected() {
        // Every response replaces the value musicSelected held before, and a null result is passed
        // straight through to observers.
        ApiObserver.with(this).getMusicSelected(CallbackObserver { result: ToolMusicSelectedModel.Result? ->
            musicSelected.value = result
        })
    }
}
