/*
 * Loads a sound list for a given id and lets the user store or un-store one item at a time,
 * publishing results through LiveData. Store and cancel share one busy flag. It is set before a
 * request and cleared in both the success and failure callbacks, so a call made while the other is
 * pending is silently dropped.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.model.callshow.StoreMusicBean
import com.garrilix.common.network.ApiObserver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.SuccessFailObserver

class ToolMainBannerDetailViewModel : BaseViewModel() {

    /**
     * Replaced whole on each non-null list response; its items are the same objects that store and
     * cancel later mutate with set_store.
     */
    val soundTypes = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()

    // Guards against overlapping store / cancel requests
    private var busy: Boolean = false
    val message = MutableLiveData<String>()

    private val gson = Gson()

    /**
     * Becomes true after a successful store and false after a successful cancel; a failure leaves
     * it unchanged.
     */
    val storeState = MutableLiveData<Boolean>()

    fun cancelStoreMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (busy) return
        busy = true
        // Only the item's id is sent here, whereas storeMusic sends the whole item.
        ApiObserver.with(this).cancelStoreMusic(bean.id, "3", SuccessFailObserver({ _: StoreMusicBean? ->
            bean.set_store("0")
            busy = false
            storeState.value = false
        }, { _: RequestFailModel ->
            busy = false
        }))
    }

    fun storeMusic(bean: SoundTypeListBean.Result.Data.Data_2) {
        if (busy) return
        busy = true
        // The whole item is serialized to JSON with the shared Gson instance.
        ApiObserver.with(this).storeMusic(gson.toJson(bean), "3", SuccessFailObserver({ _: StoreMusicBean? ->
            bean.set_store("1")
            busy = false
            storeState.value = true
        }, { _: RequestFailModel ->
            busy = false
        }))
    }

    fun getSoundTypeList(id: String, ps: String) {
        // A null result is skipped, so soundTypes keeps its previous list.
        ApiObserver.with(this).getSoundTypeList(id,"0",ps, CallbackObserver { result: SoundTypeListBean.Result? ->
            if (result != null) {
                soundTypes.value = result.data.data
            }
        })
    }
}
