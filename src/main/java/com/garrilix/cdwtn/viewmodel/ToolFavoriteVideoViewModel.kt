/*
 * Requests the user's favorite video list and publishes its inner data list to favoriteVideoList
 * for observers.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolFavoriteVideoViewModel : BaseViewModel() {

    var favoriteVideoList = MutableLiveData<List<VideoTypeListBean.Result.Data.Data_2>>()
        private set

    fun loadFavoriteVideos() {
        ApiRequest.from(this).fetchMyFavoriteVideoList(CallbackObserver(onComplete = { result ->
            if (result != null) {
                // Nothing is published when the result is null, so observers keep the earlier
                // list.
                favoriteVideoList.value = result.data.data
            }
        }))
    }
}
