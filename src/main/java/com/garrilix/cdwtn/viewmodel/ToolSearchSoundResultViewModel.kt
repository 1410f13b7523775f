/*
 * Backs a sound-only search screen: searchSounds posts the result list when retcode is
 * "0000" and otherwise sets searchFailed. storeMusic and cancelStoreMusic share the storing flag,
 * so only one store or cancel request runs at a time. Success writes "1" or "0" into the bean's
 * store field and posts true or false to storeResult; failure only releases the flag.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreMusicBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.SuccessFailObserver

/**
 * 搜索页面ViewModel
 */
class ToolSearchSoundResultViewModel : BaseViewModel() {

    private var storing = false

    val soundList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()

    val searchFailed = MutableLiveData<Boolean>()

    private val gson = Gson()

    fun searchSounds(word: String) {
        NetworkRequest.of(this).searchSoundList(word, CallbackObserver { result ->
            result?.let {
                if (it.data.retcode == "0000") {
                    soundList.value = it.data.data
                } else {
                    searchFailed.value = true
                }
            }
        })
    }

    val storeResult = MutableLiveData<Boolean>()

    fun storeMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        // A second call while a request is pending is ignored, not queued.
        if (storing) {
            return
        }
        storing = true
        // Because set_store changes the bean itself, an item taken from soundList shows its new
        // state without the list being posted again.
        NetworkRequest.of(this).storeMusic(gson.toJson(bean), "3", SuccessFailObserver<StoreMusicBean>({
            bean.set_store("1")
            storing = false
            storeResult.value = true
        }, {
            storing = false
        }))
    }

    fun cancelStoreMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (storing) {
            return
        }
        storing = true
        NetworkRequest.of(this).cancelStoreMusic(bean.id, "3",
                SuccessFailObserver<StoreMusicBean>({
                    bean.set_store("0")
                    storing = false
                    storeResult.value = false
                }, {
                    storing = false
                }))
    }


}
