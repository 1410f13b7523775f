/*
 * Loads the old home step page's list (Index/homeList; type 2 on the first load, 1 on a pull) for
 * its View: the rows as list beans, or the failure message. The header's gold is kept under
 * KEY_USER_GOLD.
 */
package com.garrilix.walk.home.presenter;

import com.garrilix.common.bean.walk.HomeListBean;
import com.garrilix.common.network.NetworkRequest;
import com.garrilix.walk.home.model.HomeRows;

import java.util.List;

import unnamed.ApiRequest;

public class HomeTaskPresenter {

    public interface View {
        void onDataLoaded(List<Object> items);

        void onLoadFailed(String error);
    }

    private final View view;

    public HomeTaskPresenter(View view) {
        this.view = view;
    }

    public void loadTasks(int type) {
        NetworkRequest.request(this).getHomeTaskList(type, new ApiRequest.ApiObserver<HomeListBean.Result>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                view.onLoadFailed(message == null ? "加载失败" : message);
            }

            @Override
            public void onSuccess(HomeListBean.Result data, int code, String message) {
                List<Object> items = HomeRows.decode(data == null ? null : data.getRows());
                HomeRows.keepUserGold(items);
                view.onDataLoaded(items);
            }
        });
    }
}
