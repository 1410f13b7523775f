/*
 * Backs a video detail screen: it sends store and cancel-store requests for one video and pages
 * through a video list, publishing the results through LiveData that the view observes. Two
 * private flags, one for the store calls and one for the list, drop a new call while the previous
 * one is pending. Every callback clears its flag on both success and failure.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ListDataUiState
import unnamed.RequestCallback
import unnamed.ResUtils

class ToolVideoDetailViewModel : BaseViewModel() {
    val title = MutableLiveData("")
    val description = MutableLiveData("")
    val collected = MutableLiveData(false)
    val storeEnabled = MutableLiveData(true)
    val refreshing = MutableLiveData(false)
    val loadingMore = MutableLiveData(false)
    /**
     * Receives true after a store succeeds and false after a cancel succeeds; failures post
     * nothing here.
     */
    val storeResult = MutableLiveData<Boolean>()
    val videoList = MutableLiveData<ListDataUiState<VideoTypeListBean.Result.Data.Data_2>>()

    /**
     * Page number sent with the next list request; it is public so the view can change it, and the
     * list callback only advances it on the non-2000 branch.
     */
    var page = 0
    private var listLoading = false
    private var storeLoading = false
    private val gson = Gson()

    fun storeVideo(bean: VideoTypeListBean.Result.Data.Data_2) {
        // Store and cancel share this flag, so a store made while a cancel is pending (or the
        // reverse) is dropped without any callback.
        if (storeLoading) return
        storeLoading = true
        // The whole bean is sent as its Gson JSON string, while the cancel call below sends only
        // the bean's id.
        ApiRequest.with(this@ToolVideoDetailViewModel).storeVideo(
            gson.toJson(bean),
            "1",
            RequestCallback<StoreVideoBean>(
                {
                    storeLoading = false
                    storeResult.value = true
                },
                { _ ->
                    storeLoading = false
                }
            )
        )
    }

    fun cancelStoreVideo(bean: VideoTypeListBean.Result.Data.Data_2) {
        if (storeLoading) return
        storeLoading = true
        ApiRequest.with(this@ToolVideoDetailViewModel).cancelStoreVideo(
            bean.id,
            "1",
            RequestCallback<StoreVideoBean>(
                {
                    storeLoading = false
                    storeResult.value = false
                },
                { _ ->
                    storeLoading = false
                }
            )
        )
    }

    fun getVideoTypeList(id: String, ps: String, isRefresh: Boolean) {
        if (listLoading) return
        listLoading = true
        // Page value captured when the request is sent; the emitted state reads the field again
        // after the response arrives.
        val p = page
        ApiRequest.with(this@ToolVideoDetailViewModel).getVideoTypeList(
            id,
            p.toString(),
            ps,
            RequestCallback<VideoTypeListBean.Result>(
                {
                    listLoading = false
                    val ret = it
                    if (ret != null) {
                        // Retcode "2000" leaves page unchanged and emits a state whose first flag
                        // is false; when loading more it also shows the no-more-data toast.
                        if (ret.data.retcode == "2000") {
                            videoList.value = ListDataUiState(
                                false,
                                isRefresh,
                                false,
                                page,
                                ret.data.data
                            )
                            if (!isRefresh) {
                                ToastUtils.showToast(ResUtils.getString(com.garrilix.qwcd.R.string.no_mo_data))
                            }
                        } else {
                            // Page is advanced before the state is built, so a response to page 0
                            // is emitted with page 1.
                            page++
                            videoList.value = ListDataUiState(
                                true,
                                isRefresh,
                                false,
                                page,
                                ret.data.data
                            )
                        }
                    }
                },
                { _ ->
                    listLoading = false
                }
            )
        )
    }
}
