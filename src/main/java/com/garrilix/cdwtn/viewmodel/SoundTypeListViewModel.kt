/*
 * Backs one ringtone category's list: loads its pages (a refresh starts again at page 0, each
 * further load takes the next page) into listData, and stores or un-stores a row, reporting the
 * new state on collectResult. A reply past the last page ("2000" or no rows) is a successful empty
 * page; a failed call is posted as a failed page so the list closes its header or footer.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.network.ApiObserver
import com.google.gson.Gson
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ListDataUiState
import unnamed.SuccessFailObserver

class SoundTypeListViewModel : BaseViewModel() {

    val listData = MutableLiveData<ListDataUiState<SoundTypeListBean.Result.Data.Data_2>>()
    val collectResult = MutableLiveData<Boolean>()
    private var page = 0

    fun loadList(isRefresh: Boolean, type: String, ps: String) {
        val next = if (isRefresh) 0 else page + 1
        ApiObserver.with(this).getSoundTypeList(type, next.toString(), ps, SuccessFailObserver({ result: SoundTypeListBean.Result? ->
            val rows = result?.data?.data.orEmpty()
            if (rows.isNotEmpty()) page = next
            listData.value = ListDataUiState(isSuccess = true, isRefresh = isRefresh,
                isFirstEmpty = isRefresh && rows.isEmpty(), currentPage = next, listData = rows)
        }, {
            listData.value = ListDataUiState(isSuccess = false, isRefresh = isRefresh, currentPage = next)
        }))
    }

    fun collect(item: SoundTypeListBean.Result.Data.Data_2) {
        ApiObserver.with(this).storeMusic(Gson().toJson(item), "3", SuccessFailObserver({
            item.set_store("1")
            collectResult.value = true
        }, {}))
    }

    fun cancelCollect(item: SoundTypeListBean.Result.Data.Data_2) {
        ApiObserver.with(this).cancelStoreMusic(item.id, "3", SuccessFailObserver({
            item.set_store("0")
            collectResult.value = false
        }, {}))
    }
}
