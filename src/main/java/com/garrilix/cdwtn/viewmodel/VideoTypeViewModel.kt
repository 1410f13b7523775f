/*
 * Requests the video type list with the given px and ps values and publishes the result in
 * videoType for observers.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class VideoTypeViewModel: BaseViewModel() {
    val videoType = MutableLiveData<VideoTypeBean.Result>()
    fun requestVideoType(px:String,ps:String) {
        ApiRequest.with(this@VideoTypeViewModel)
            .getVideoType(px,ps, CallbackObserver<VideoTypeBean.Result>(
                {
                    // A null result is ignored, so videoType keeps its previous value.
                    it?.let {
                        videoType.value = it
                    }
                }
            ))
    }
}
