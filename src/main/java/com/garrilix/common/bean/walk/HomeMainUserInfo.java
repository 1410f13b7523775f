/*
 * The header row of the old home list: the user's data and the header task bubbles.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

public class HomeMainUserInfo {
    private HomeMainUserDataBean data;
    private List<MainHeaderTaskBean> taskBeanList;

    public HomeMainUserDataBean getData() {
        return data;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }
}
