/*
 * Backs a combined search screen that runs a sound search and a video search for the same word and
 * publishes each list, plus a failure flag per kind, through LiveData. A list is taken from the
 * response only when its retcode equals "0000"; any other code sets the matching failure flag
 * instead. Storing and un-storing a sound share the storing flag, so only one such request runs at
 * a time, and each success flips the item's store field in place and posts storeResult.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreMusicBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.SuccessFailObserver

/**
 * 搜索全部结果页面ViewModel
 */
class ToolSearchAllResultViewModel : BaseViewModel() {

    private val loading = MutableLiveData<Boolean>()

    private var storing = false

    val soundSearchFailed = MutableLiveData<Boolean>()

    val videoSearchFailed = MutableLiveData<Boolean>()

    val soundList = MutableLiveData<MutableList<SoundTypeListBean.Result.Data.Data_2>>()

    val videoList = MutableLiveData<MutableList<VideoTypeListBean.Result.Data.Data_2>>()

    private val gson = Gson()

    init {
        loading.value = false
    }

    fun searchSounds(word: String) {
        // A null result posts nothing, and this method only ever sets soundSearchFailed to true.
        NetworkRequest.of(this).searchSoundList(word, CallbackObserver { result ->
            result?.let {
                if (it.data.retcode == "0000") {
                    soundList.value = it.data.data
                } else {
                    soundSearchFailed.value = true
                }
            }
        })
    }

    fun searchVideos(word: String) {
        NetworkRequest.of(this).searchVideoList(word, CallbackObserver { result ->
            result?.let {
                if (it.data.retcode == "0000") {
                    videoList.value = it.data.data
                    // Unlike the sound search, a successful video search clears its failure flag.
                    videoSearchFailed.value = false
                } else {
                    videoSearchFailed.value = true
                }
            }
        })
    }

    val storeResult = MutableLiveData<Boolean>()

    fun storeMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        // A store or cancel call made while another is pending returns here and is dropped, not
        // queued.
        if (storing) {
            return
        }
        storing = true
        // The whole bean is sent as JSON, while cancelling sends only its id; on failure only the
        // flag is cleared, so the bean and storeResult keep their values.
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
