/*
 * Fetches the sound type result for the given px and ps values and publishes it through
 * soundTypeResult, where the screen observes it.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class SoundTypeViewModel: BaseViewModel() {

    var soundTypeResult: MutableLiveData<SoundTypeBean.Result> = MutableLiveData()
        private set

    /**
     * 查询声音类型
     */
    fun requestSoundType(px : String,
                         ps: String) {
        ApiRequest.from(this)
            .fetchSoundType(px,ps,CallbackObserver(
                onComplete = {
                    it?.run {
                        // Only non-null results reach this line, so a null response leaves the
                        // last published value unchanged.
                        soundTypeResult.value = it
                    }
                }
            ))
    }
}
