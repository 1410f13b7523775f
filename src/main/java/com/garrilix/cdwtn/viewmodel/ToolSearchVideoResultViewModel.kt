/*
 * Backs a video-only search screen by passing the search word to searchVideoList and publishing
 * either the returned list or a failure flag.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

/**
 * 搜索页面ViewModel
 */
class ToolSearchVideoResultViewModel : BaseViewModel() {

    val videoList = MutableLiveData<List<VideoTypeListBean.Result.Data.Data_2>>()

    val searchFailed = MutableLiveData<Boolean>()

    fun searchVideos(word: String) {
        NetworkRequest.of(this).searchVideoList(word, CallbackObserver { result ->
            result?.let {
                if (it.data.retcode == "0000") {
                    videoList.value = it.data.data
                } else {
                    searchFailed.value = true
                }
            }
        })
    }


}
