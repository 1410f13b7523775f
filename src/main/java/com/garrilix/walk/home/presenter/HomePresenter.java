/*
 * Loads the me tab's list page by page (Index/meList) for its View: the rows as list beans, or the
 * failure message. reset() drops the answers of loads still on their way, so only the loads asked
 * for after it reach the view. The header's gold is kept under KEY_USER_GOLD.
 */
package com.garrilix.walk.home.presenter;

import com.garrilix.common.bean.walk.HomeListBean;
import com.garrilix.common.network.NetworkRequest;
import com.garrilix.walk.home.model.HomeRows;

import java.util.List;

import unnamed.ApiRequest;

public class HomePresenter {

    public interface View {
        void showItems(List<Object> items);

        void onLoadFailed(String error);
    }

    private final View view;
    private int generation;

    public HomePresenter(View view) {
        this.view = view;
    }

    public void reset() {
        generation++;
    }

    public void loadPage(int page) {
        final int asked = generation;
        NetworkRequest.request(this).getHomeMeList(page, new ApiRequest.ApiObserver<HomeListBean.Result>() {
            @Override
            public void onError(boolean flag, int code, String message) {
                if (asked == generation) {
                    view.onLoadFailed(message == null ? "加载失败" : message);
                }
            }

            @Override
            public void onSuccess(HomeListBean.Result data, int code, String message) {
                if (asked != generation) {
                    return;
                }
                List<Object> items = HomeRows.decode(data == null ? null : data.getRows());
                HomeRows.keepUserGold(items);
                view.showItems(items);
            }
        });
    }
}
