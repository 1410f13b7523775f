/*
 * Loads pages of videos of one type and publishes each page as a ListDataUiState, tracking the
 * next page and whether the list was empty from the start. A 2000 retcode on refresh resets to
 * page 0 and requests again with the same arguments. Any other retcode emits the data and advances
 * the page.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.ApiRequest
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.ListDataUiState
import unnamed.ResUtils

class VideoTypeListViewModel : BaseViewModel() {
    val videoList = MutableLiveData<ListDataUiState<VideoTypeListBean.Result.Data.Data_2>>()
    private var page = 0
    /**
     * True only when an empty page came back while page was 0; any non-empty page clears it.
     */
    private var noData = false
    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        ApiRequest.with(this@VideoTypeListViewModel)
            .getVideoTypeList(id, page.toString(), ps, CallbackObserver<VideoTypeListBean.Result>(
                {
                    if (it != null) {
                        if (it.data.retcode == "2000") { //无数据
                            videoList.value =
                                ListDataUiState(
                                    false,
                                    isRefresh,
                                    noData,
                                    page,
                                    it.data.data
                                )
                            if (isRefresh && page != 0) { //如果是下拉刷新并且没有数据的话，则拉取下默认的数据
                                page = 0
                                getVideoTypeList(isRefresh, id, ps)
                            } else {
                                //如果是上拉加载更多并且没有数据的话，则显示toast提示
                                ToastUtils.showToast(ResUtils.getString(com.garrilix.qwcd.R.string.no_mo_data))
                            }

                        } else {
                            // A null data list emits nothing and leaves page and noData untouched.
                            if (it.data.data != null) {
                                if (!it.data.data.isNullOrEmpty()) { //有新的数据请求回来
                                    noData = false
                                } else { //更新新的数据为空的话，如果当前为无数据的话，则需要显示默认的
                                    noData = page == 0
                                }
                                // The state is built with the page that was requested, then page
                                // is incremented; for example, an empty first reply emits page 0
                                // with noData true and leaves page at 1.
                                val state = ListDataUiState(
                                    true,
                                    isRefresh,
                                    noData,
                                    page,
                                    it.data.data
                                )
                                page++
                                videoList.value = state
                            }
                        }
                    }
                }
            ))
    }
}
