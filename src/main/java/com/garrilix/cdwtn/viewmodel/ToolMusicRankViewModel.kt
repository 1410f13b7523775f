/*
 * Fetches the music ranking on request and publishes the result through musicRank for observers.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.ToolMusicRankModel
import com.garrilix.common.network.ApiObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolMusicRankViewModel : BaseViewModel() {

    val musicRank = MutableLiveData<ToolMusicRankModel.Result>()

    fun requestMusicRank() {
        // Unlike the list loaders elsewhere, a null result is posted as it is, so observers of
        // musicRank can receive null.
        ApiObserver.with(this).getMusicRank(CallbackObserver { result: ToolMusicRankModel.Result? ->
            musicRank.value = result
        })
    }
}
