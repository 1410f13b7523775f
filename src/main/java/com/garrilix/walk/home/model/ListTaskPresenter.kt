/* A task row of the walk home list was chosen: hands it to the page's task click. */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.HomeTask
import unnamed.TaskCallback

class ListTaskPresenter(private val callback: TaskCallback) {
    fun handleTask(bean: HomeTask.DataBean.ListBean) {
        callback.onTaskClick(bean)
    }
}
