/*
 * Puts one loaded page into a list and closes the refresh layout's header or footer: a refresh
 * replaces the rows, a later page appends them; a page with no rows ends loading more; a failure
 * closes the header or footer as failed.
 */
package com.garrilix.mvvm.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.ListDataUiState

fun <T> loadListData(data: ListDataUiState<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    val rows = data.listData.orEmpty()
    if (!data.isSuccess) {
        if (data.isRefresh) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMore(false)
        return
    }
    if (data.isRefresh) {
        adapter.setList(rows)
        refreshLayout.finishRefresh()
    } else {
        adapter.addData(rows)
        refreshLayout.finishLoadMore()
    }
    if (rows.isEmpty()) refreshLayout.finishLoadMoreWithNoMoreData()
}
