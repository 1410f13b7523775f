/*
 * Loads the sound list for a battery voice category by merging flag-filtered sounds with cached
 * sounds, and adds or removes a sound from the server's stored list. storeMusic and
 * cancelStoreMusic share the requesting flag, so only one of them runs at a time. A call made
 * while one is pending returns without doing anything.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.ApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheRepository
import unnamed.SuccessFailObserver

class ToolBatteryVoiceSettingDetailViewModel : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    var soundList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()
        private set
    private val gson = Gson()
    private var requesting = false
    val storeState = MutableLiveData<Boolean>()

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

    fun loadSoundTypeList(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each known id picks one bit mask; any other id uses 273, which is 1 + 16 + 256, the
            // union of all three.
            val flagMask = when (id) {
                1 -> 1
                2 -> 16
                3 -> 256
                else -> 273
            }

            // Get sounds by flag
            val sounds = CacheRepository.getSoundsWithFlag(flagMask)
            val cachedSounds = CacheRepository.getAllCachedSounds()
            // Merge both lists keyed by audio url, later entries replace earlier ones
            val result = LinkedHashMap<String, SoundTypeListBean.Result.Data.Data_2>()
            for (bean in sounds) {
                // Selection is cleared on every load, so no bean carries a previous pick into the
                // new list.
                bean.isSelect = false
                bean.isPlay = false
                bean.isUse = false
                result[bean.audiourl] = bean
            }
            for (bean in cachedSounds) {
                bean.isSelect = false
                bean.isPlay = false
                bean.isUse = false
                result[bean.audiourl] = bean
            }
            soundList.postValue(result.values.toList())
        }
    }

}
