/*
 * Backs the main tool screen. It fetches the main music result and sound lists into LiveData, and
 * stores or un-stores a single item. Store and cancel share one busy flag, so only one such
 * request runs at a time, and extra calls are ignored rather than queued. On success, the item's
 * store flag is changed in place before storeState is updated, so observers reading the item see
 * the new flag.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreMusicBean
import com.garrilix.common.model.callshow.ToolMainMusicModel
import com.garrilix.common.network.ApiObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.SuccessFailObserver

class ToolMainViewModel : BaseViewModel() {

    val soundTypes = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()
    val mainMusic = MutableLiveData<ToolMainMusicModel.Result>()
    private val gson = Gson()

    val storeState = MutableLiveData<Boolean>()
    // Guards against overlapping store / cancel requests
    private var busy: Boolean = false

    fun requestMainMusic() {
        // Null results are skipped, so mainMusic keeps its last value instead of being cleared.
        ApiObserver.with(this).getMainMusic(CallbackObserver { result: ToolMainMusicModel.Result? ->
            if (result != null) {
                mainMusic.value = result
            }
        })
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (busy) return
        busy = true
        // The full item goes out as JSON, while cancelStoreMusic sends only its id.
        ApiObserver.with(this).storeMusic(gson.toJson(bean), "3", SuccessFailObserver({ _: StoreMusicBean? ->
            bean.set_store("1")
            busy = false
            storeState.value = true
        }, { _: RequestFailModel ->
            busy = false
        }))
    }

    fun getSoundTypeList(id: String, ps: String) {
        // As in requestMainMusic, a null result never replaces the current list.
        ApiObserver.with(this).getSoundTypeList(id,"0",ps,CallbackObserver { result: SoundTypeListBean.Result? ->
            if (result != null) {
                soundTypes.value = result.data.data
            }
        })
    }

    fun cancelStoreMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (busy) return
        busy = true
        ApiObserver.with(this).cancelStoreMusic(bean.id, "3", SuccessFailObserver({ _: StoreMusicBean? ->
            bean.set_store("0")
            busy = false
            storeState.value = false
        }, { _: RequestFailModel ->
            busy = false
        }))
    }
}
