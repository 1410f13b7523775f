/*
 * Builds and drives the me-tab screen, a pull-to-refresh RecyclerView whose MultiTypeAdapter draws
 * user info, banners, tasks, image tasks, features, dividers and a company row. initView must run
 * first: it inflates the views, registers one binder per item class, wires the listeners, joins
 * EventBus and schedules the first load. onRefresh asks the presenter for page 1, and results
 * return through showItems or onLoadFailed, which stop the spinners and update the list. showItems
 * moves most feature rows into features, which startUserSettings passes to the settings screen,
 * while events update the header gold or flag a later reload.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.HomePresenter;
import com.garrilix.walk.home.view.binder.CompanyBinder;
import com.garrilix.walk.home.view.binder.BannerBinder;
import com.garrilix.walk.home.view.binder.DividerBinder;
import com.garrilix.walk.home.view.binder.FeatureBinder;
import com.garrilix.walk.home.view.binder.HomeTaskBinder;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.ImageAdTaskBinder;
import com.garrilix.walk.home.view.binder.UserInfoBinder;
import com.garrilix.walk.utils.NumberFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickListener;
import unnamed.AppLog;
import unnamed.MmkvStore;

public class HomeMeView implements PullRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = "\u0770";
    private PullRefreshLayout refreshLayout;
    /**
     * item对象集合
     */
    private List<Object> items = new ArrayList<>();
    /**
     * 页码
     */
    private int pageIndex = 1;
    /**
     * 展示recyclerView的view
     */
    private View rootView;
    private Context context;
    private HomePresenter presenter;
    private ClickListener clickListener;
    private RecyclerView recyclerView;
    private XLinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private RelativeLayout gamesCenterView;
    /**
     * Set when a WeChat sync event arrives and cleared by refreshIfNeeded, so the reload waits
     * until the owner calls that method instead of running inside the event.
     */
    private boolean needsRefresh;

    public HomeMeView(Context context, HomePresenter presenter, ClickListener clickListener) {
        this.context = context;
        this.presenter = presenter;
        this.clickListener = clickListener;
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the feature entries that filterFeatures took out of items; it is created in initView,
     * so calling startUserSettings before initView sends a null extra.
     */
    private List<HomeMeFeatures.DataBean.ListBean> features;

    /**
     * Every HomeMeFeatures.DataBean.ListBean whose text is not one of five fixed labels (user
     * agreement, privacy policy, about us, version update, contact support) moves from items into
     * features. Those five stay in the list, and the user-agreement row is marked first. The loop
     * runs over a copy, so removing from items does not disturb it. Example: [user info, feature
     * "A", "用户协议", "隐私政策"] becomes [user info, "用户协议" marked first, "隐私政策"], and features becomes
     * ["A"].
     */
    private void filterFeatures() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Cleared on each call so repeated loads do not pile up duplicate entries.
        features.clear();
        CopyOnWriteArrayList<Object> listBeans = new CopyOnWriteArrayList<>(items);
        for (Object listBean : listBeans) {
            if (!(listBean instanceof HomeMeFeatures.DataBean.ListBean)) {
                continue;
            }
            HomeMeFeatures.DataBean.ListBean tmpBean = (HomeMeFeatures.DataBean.ListBean) listBean;
            if (!"用户协议".equals(tmpBean.getText()) && !"隐私政策".equals(tmpBean.getText())
                    && !"关于我们".equals(tmpBean.getText()) && !"版本更新".equals(tmpBean.getText())
                    && !"联系客服".equals(tmpBean.getText())) {
                features.add(tmpBean);
                items.remove(listBean);
            } else if ("用户协议".equals(tmpBean.getText())) {
                tmpBean.setFirst(true);
            }
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // Only the header row changes, and only when the first item is a HomeMeUserInfo with data.
        // The gold value comes from MmkvStore under KEY_USER_GOLD, defaulting to "0", not from the
        // event, and is then formatted.
        if (event != null && items != null && !items.isEmpty()) {
            Object item = items.get(0);
            final String KEY_USER_GOLD = "KEY_USER_GOLD";
            if (item instanceof HomeMeUserInfo) {
                HomeMeUserInfo.DataBean dataBean = ((HomeMeUserInfo) item).getData();
                if (dataBean != null) {
                    dataBean.setGold(NumberFormatUtils.format(MmkvStore.INSTANCE.getString(KEY_USER_GOLD, "0")));
                    if (adapter != null) {
                        // Redraws position 0 alone instead of the whole list.
                        adapter.notifyItemChanged(0);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull or a retry always restarts from page 1; showItems moves the counter forward after
        // each non-empty result.
        pageIndex = 1;
        hideLoading();
        hideEmptyView();
        if (presenter == null) {
            return;
        }
        // reset is called before every loadPage(1), so each refresh begins with a fresh presenter
        // call sequence.
        presenter.reset();
        presenter.loadPage(pageIndex);
        // Posted on every refresh, including retries from the empty view, so other TabConfigEvent
        // subscribers react each time.
        EventBus.getDefault().post(new TabConfigEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        if (event == null) {
            return;
        }

        // Only a positive sync flags the reload; refreshIfNeeded carries it out later.
        if (event.isSynWeChat()) {
            needsRefresh = true;
            AppLog.d(LOG_TAG, "onSynWeChatEvent");
        }
    }

    public void startUserSettings() {
        Intent intent = new Intent(context, UserSettingActivity.class);
        // features is always an ArrayList once initView has run, so the Serializable cast holds,
        // and the settings screen gets exactly the rows filtered out of this list.
        intent.putExtra("HomeMeFeaturesList", (Serializable) features);
        context.startActivity(intent);
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    /**
     * Presenter callback for a loaded page. A null or empty result keeps the current rows and
     * shows the empty view only when the adapter holds nothing. A non-empty result replaces items,
     * removes the feature rows, refreshes the user and redraws everything.
     */
    public void showItems(List<Object> list) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) {
            return;
        }

        if (list == null || list.isEmpty()) {
            if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                showEmptyView();
            }
            return;
        }

        items.clear();
        items.addAll(list);

        // Must run after items is refilled and before setItems, so the moved features never reach
        // the adapter.
        filterFeatures();

        JlApp.app.refreshUser();
        hideEmptyView();

        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // Only successful non-empty loads move pageIndex forward; after a refresh, the first load
        // leaves it at 2.
        pageIndex++;
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    public void refreshIfNeeded() {
        if (needsRefresh) {
            // Cleared before onRefresh, so a second call does nothing until another sync event
            // arrives.
            needsRefresh = false;
            onRefresh();
        }
    }

    /**
     * Stops both loading indicators and keeps existing rows on screen. The empty view appears only
     * when the adapter has no items, so a failed refresh of a filled list does not blank it.
     */
    public void onLoadFailed(String error) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
        AppLog.e(LOG_TAG, error);
    }

    public void initView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        // The rest of the class depends on the views and adapter built here; when context is null
        // nothing is built, and showItems returns early because adapter stays null.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_me_view, null);
        features = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The adapter picks a binder by the item's class, so every class placed in items needs an
        // entry here.
        adapter.register(HomeMeUserInfo.class, new UserInfoBinder(clickListener));
        adapter.register(HomeBannerInfo.class, new BannerBinder());
        //通用任务
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(AdPlacement.HOME_ME_TASK, 1));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new FeatureBinder());
        adapter.register(HomeMeDivider.class, new DividerBinder());
        adapter.register(HomeMeCompany.class, new CompanyBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        adapter.register(HomeImageAdTask.class, new ImageAdTaskBinder());
        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        layoutManager = new XLinearLayoutManager(context);
        //线性方向为垂直
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置适配器
        recyclerView.setAdapter(adapter);
        // With no item animator, the single-row gold update and the full redraws show up without
        // animation.
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnRefreshListener(this);
        // The first load waits 200 ms after inflation instead of running inside initView.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200L);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry runs only when ClickUtils.isClickAllowed returns true.
                if (ClickUtils.isClickAllowed()) {
                    onRefresh();
                }
            }
        });

        // Registered last, after the views and adapter exist, so event handlers can reach them;
        // unregisterEvents undoes this.
        EventBus.getDefault().register(this);
    }

    public void onPause() {

    }
}
