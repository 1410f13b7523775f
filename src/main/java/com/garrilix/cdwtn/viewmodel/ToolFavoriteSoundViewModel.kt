/*
 * Loads the user's favorite sounds into favoriteSoundList, and adds or removes a sound from the
 * stored list on the server. storeState becomes true after a store and false after a removal. The
 * bean's store field is updated to match only when the request succeeds.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.SuccessFailObserver

class ToolFavoriteSoundViewModel : BaseViewModel() {
    var favoriteSoundList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()
        private set
    /**
     * Both store calls share this flag, so a second request is dropped while one is pending. It is
     * reset on success and on error, so later taps still work.
     */
    private var requesting = false
    val storeState = MutableLiveData<Boolean>()
    private val gson = Gson()

    fun loadFavoriteSounds() {
        ApiRequest.from(this).fetchMyFavoriteSoundList(CallbackObserver(onComplete = { result ->
            if (result != null) {
                // A null result is ignored, which keeps the previous list.
                favoriteSoundList.value = result.data.data
            }
        }))
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (requesting) return
        requesting = true
        ApiRequest.from(this).addStoredMusic(gson.toJson(bean), "3", SuccessFailObserver(onComplete = {
            bean.set_store("1")
            requesting = false
            storeState.value = true
        }, onError = {
            requesting = false
        }))
    }

    fun cancelStoreMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (requesting) return
        requesting = true
        ApiRequest.from(this).removeStoredMusic(bean.id, "3", SuccessFailObserver(onComplete = {
            bean.set_store("0")
            requesting = false
            storeState.value = false
        }, onError = {
            requesting = false
        }))
    }
}
