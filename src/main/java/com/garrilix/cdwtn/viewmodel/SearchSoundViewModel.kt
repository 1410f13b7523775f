/*
 * Backs the search page: the typed keyword, whether the input takes typing (true until a search
 * locks it), whether the pager goes back to its first page, whether there is a keyword, whether the
 * history shows, and the hot words the server lists.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class SearchSoundViewModel : BaseViewModel() {
    private val keyword = MutableLiveData("")
    private val inputEnabled = MutableLiveData(true)
    private val scrollToFirst = MutableLiveData(false)
    private val hasKeyword = MutableLiveData(false)
    private val historyVisible = MutableLiveData(false)
    private val hotWords = MutableLiveData<List<String>>()

    fun keyword(): MutableLiveData<String> = keyword

    fun inputEnabled(): MutableLiveData<Boolean> = inputEnabled

    fun scrollToFirst(): MutableLiveData<Boolean> = scrollToFirst

    fun hasKeyword(): MutableLiveData<Boolean> = hasKeyword

    fun historyVisible(): MutableLiveData<Boolean> = historyVisible

    fun hotWords(): LiveData<List<String>> = hotWords

    fun loadHotWords() {
        NetworkRequest.of(this).getSoundHotList(CallbackObserver { result: SoundHotListBean.Result? ->
            result?.data?.data?.let { hotWords.value = it }
        })
    }
}
