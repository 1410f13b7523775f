/*
 * Drives a home-screen list page built on a multi-type RecyclerView adapter. onCreateView inflates
 * the layout, wires the views, registers with EventBus and asks the presenter for tasks. The
 * presenter answers through onDataLoaded or onLoadFailed. A successful load treats the first item
 * as the header user info, sets up the floating widget and the cash entry, copies the rows into
 * the shared items list and may start up to three java.util.Timer countdowns. Those timers tick
 * off the main thread but change items and notify rows only on the main thread. onDestroy must run
 * to unregister from EventBus and cancel every timer.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomeTaskPresenter;
import com.garrilix.walk.home.view.binder.AtmTaskBinder;
import com.garrilix.walk.home.view.binder.HomeTaskBinder;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.LotteryTaskBinder;
import com.garrilix.walk.home.view.binder.MainUserBinder;
import com.garrilix.walk.home.view.binder.DividerBinder;
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder;
import com.garrilix.walk.home.view.binder.TaskCategoryBinder;
import com.garrilix.walk.home.view.binder.ToolImageBinder;
import com.garrilix.walk.home.view.binder.VideoTaskBinder;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HandlerHolder;
import unnamed.HomeStepCallback;
import unnamed.AppLog;
import unnamed.MmkvStore;
import unnamed.LifecycleListener;
import unnamed.MessageListener;
import unnamed.ParseHelper;
import unnamed.ThreadHelper;
import unnamed.UiTask;

/**
 * 首页"计步"页面视图控制器。
 * 持有 RecyclerView（多类型 Adapter）、下拉刷新、浮动组件以及现金红包入口，
 * 同时负责步数、视频、任务列表倒计时的定时刷新逻辑。
 */
public class HomeStepView implements HandlerHolder.HandlerCallback, PullRefreshLayout.OnRefreshListener, LifecycleListener, MessageListener {
    /**
     * Tag passed to every AppLog call in this class.
     */
    private String TAG = HomeStepView.class.getSimpleName();
    private RecyclerView recyclerView;
    private PullRefreshLayout refreshLayout;
    private TextView emptyView;
    private LinearLayout animationLayout;

    /**
     * Header row taken from index 0 of the last load that began with a HomeMainUserInfo. It stays
     * null until such a load arrives, so updateMainTasks does nothing before then.
     */
    private HomeMainUserInfo mainUserInfo;

    private final Activity activity;
    /**
     * Built with this as its callback, so queued messages reach handleMsg; onDestroy removes
     * anything still pending.
     */
    private final HandlerHolder handler = new HandlerHolder(this);
    private RelativeLayout rootView;
    private MultiTypeAdapter adapter;
    /**
     * One list instance is handed to the adapter and refilled in place by onDataLoaded, so the
     * countdown ticks and the gold handler always walk the rows the adapter is showing.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set by onLoadFailed and cleared by onDataLoaded; onResume retries the load once while it is
     * set.
     */
    private boolean loadFailed;
    private ProgressBar loadingBar;
    private XLinearLayoutManager layoutManager;
    private Timer timer;
    private Timer taskTimer;
    private FloatingWidget floatingWidget;
    /**
     * Once a start method sets its flag, later calls to it return at once. The cancel methods
     * leave these flags as they are, so a cancelled countdown cannot be started again on this
     * instance.
     */
    private boolean videoCountdownStarted;
    private boolean stepCountdownStarted;
    private boolean taskCountdownStarted;

    private HomeStepCallback viewCallback;
    private HomeTaskPresenter presenter;

    /**
     * Only stores the collaborators; views exist only after onCreateView has run.
     */
    public HomeStepView(Activity activity, HomeTaskPresenter presenter, HomeStepCallback viewCallback) {
        this.activity = activity;
        this.presenter = presenter;
        this.viewCallback = viewCallback;
    }

    /**
     * Returns true when there is no activity or it is finishing or destroyed; onDataLoaded uses
     * this to skip floating-widget setup.
     */
    private boolean isActivityFinished() {
        if (activity == null) return true;
        if (activity instanceof Activity) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Requests tasks with argument 2, as loadFirstPage does; pull-to-refresh passes 1 instead.
     */
    private void loadData() {
        if (presenter == null) return;
        presenter.loadTasks(2);
    }

    private void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs rootView to be inflated first, because every findViewById below reads from it;
     * onCreateView keeps that order.
     */
    private void initViews() {
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class, new MainUserBinder(this));
        adapter.register(HomeLotteryTask.class, new LotteryTaskBinder());
        adapter.register(HomeSingleImageTask.class, new SingleImageTaskBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        // The tool-image binder gets refreshStepView as its callback, so its action reaches
        // viewCallback.onStepRefresh.
        adapter.register(HomeToolImageTask.class, new ToolImageBinder(this::refreshStepView));
        adapter.register(HomeMeDivider.class, new DividerBinder());
        adapter.register(HomeTaskCategoryTitle.class, new TaskCategoryBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskBinder());
        adapter.register(ATMTaskInfo.class, new AtmTaskBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new HomeTaskBinder(AdPlacement.HOME_TASK, 0));
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);

        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls each countdown makes on every tick
        // redraw the row without a change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty view runs only when ClickUtils.isClickAllowed returns true.
                if (ClickUtils.isClickAllowed()) {
                    loadFirstPage();
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewCallback != null) {
                    viewCallback.onFloatClick();
                }
            }
        });
        // Cash red-envelope entry; onDataLoaded shows or hides it from isBaiYuanFinish.
        animationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null) return;
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity == null)
            return;
        if (handler == null)
            return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event == null) return;
        if (items == null || items.isEmpty()) return;
        Object first = items.get(0);
        if (!(first instanceof HomeMainUserInfo)) return;
        HomeMainUserInfo info = (HomeMainUserInfo) first;
        HomeMainUserDataBean dataBean = info.getData();
        if (dataBean == null) return;

        dataBean.setGold(ParseHelper.parseLong(MmkvStore.INSTANCE.getString("KEY_USER_GOLD", "0")));

        if (adapter != null) {
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter == null) return;
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadTasks(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event) {
        if (event != null && event.isSuccess()) {
            rootView.postDelayed(this::refreshAfterSignIn, 200);
        }
    }

    /**
     * Cancels and purges the timer, then nulls the field; once the field is null, further calls do
     * nothing. The cancel methods for the other timers follow the same pattern.
     */
    public void cancelPollTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Order matters: EventBus registration comes first, then inflation with no parent, then view
     * wiring. After that it writes KEY_TO_MAIN_ACTIVITY = 1, initialises ClickUtils and finally
     * starts the load that will call back into onDataLoaded.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null)
            return;
        EventBus.getDefault().register(this);

        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);
        initViews();

        MmkvStore.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickUtils.init();
        loadData();
    }

    public void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    /**
     * Replaces the header's task list and redraws row 0, where onDataLoaded always places the
     * header. The step countdown starts as soon as one task has more than 1 left. For example,
     * times of 1 and 5 start it, while times of 1 and 1 do not.
     */
    public void updateMainTasks(List<MainHeaderTaskBean> taskBeanList) {
        if (taskBeanList == null) return;
        if (mainUserInfo == null) return;
        mainUserInfo.setTaskBeanList(taskBeanList);
        adapter.notifyItemChanged(0);
        for (int i = 0; i < taskBeanList.size(); i++) {
            MainHeaderTaskBean mainHeaderTaskBean = taskBeanList.get(i);
            if (mainHeaderTaskBean != null && mainHeaderTaskBean.getTimes() > 1) {
                startStepCountdown();
                break;
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        AppLog.d(TAG, "errMsg = " + errMsg);
    }

    @Override
    public void onGoldLoaded(GoldBean goldBean, String feedbackGold) {
        if (viewCallback != null && goldBean != null) {
            viewCallback.showGold("" + goldBean.getGold());
        }
    }

    public void refreshStepView() {
        if (viewCallback != null) {
            viewCallback.onStepRefresh();
        }
    }

    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }

    @Override
    public void onTaskClick(MainHeaderTaskBean item) {
        if (viewCallback != null) {
            viewCallback.onTaskClick(item);
        }
    }

    /**
     * Keeps whatever list is on screen and shows the empty view only when the adapter holds no
     * rows. Resetting HomeActivity.refreshState to 0 lets a later sign-in refresh proceed.
     */
    public void onLoadFailed(String err) {
        AppLog.i(TAG, err);
        loadFailed = true;
        hideLoading();
        HomeActivity.refreshState = 0;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
        }
    }

    /**
     * Timer for the header countdown; it is created in startStepCountdown and released by
     * cancelStepTimer.
     */
    private Timer stepTimer;

    /**
     * 记步倒计时
     */
    public void startStepCountdown() {
        if (stepCountdownStarted)
            return;
        AppLog.i(TAG, "countdown== startStepTime");
        stepCountdownStarted = true;
        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The tick is posted to the main thread, so items and the adapter are touched only
                // there, never on the Timer thread.
                ThreadHelper.runOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty())
                            return;
                        // 一旦有变化，后续的用户信息项也会刷新
                        boolean changed = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object == null || !(object instanceof HomeMainUserInfo)) continue;

                            HomeMainUserInfo homeMainUserInfo = (HomeMainUserInfo) object;
                            List<MainHeaderTaskBean> taskBeanList = homeMainUserInfo.getTaskBeanList();
                            if (taskBeanList != null) {
                                for (int j = 0; j < taskBeanList.size(); j++) {
                                    MainHeaderTaskBean taskInfo = taskBeanList.get(j);
                                    if (taskInfo == null)
                                        continue;
                                    int time = taskInfo.getTimes();
                                    if (time > 1) {
                                        time--;
                                        taskInfo.setTimes(time);
                                        changed = true;
                                    }

                                }
                            }

                            if (homeMainUserInfo.getData() != null && homeMainUserInfo.getData().getYundongRedTime() > 1) {
                                int time = homeMainUserInfo.getData().getYundongRedTime();
                                if (time > 1) {
                                    time--;
                                    homeMainUserInfo.getData().setYundongRedTime(time);
                                    changed = true;
                                }
                            }

                            if (changed)
                                adapter.notifyItemChanged(i);

                        }
                    }
                });

            }
        }, 0, 1100);
    }

    /**
     * Forwards the request to the callback and has no effect when there is none.
     */
    public void showStepDialog() {
        if (viewCallback != null) {
            viewCallback.onShowStepDialog();
        }
    }

    /**
     * 视频倒计时
     */
    private Timer videoTimer;

    /**
     * Unlike the step countdown, remain_time is counted down to 0 and the row is redrawn on every
     * tick while it is above 0. For example, 2 becomes 1, then 0, and after that there are no more
     * redraws. onDataLoaded starts this only when the first video row has more than 1 left.
     */
    public void startVideoCountdown() {
        if (videoCountdownStarted)
            return;
        AppLog.i(TAG, "countdown== startTime");
        videoCountdownStarted = true;
        videoTimer = new Timer();
        videoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.runOnMainThread(new UiTask() {
                    @Override
                    public void run() {

                        if (adapter == null || items == null || items.isEmpty()) return;
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object == null || !(object instanceof VideoTaskInfo)) continue;

                            VideoTaskInfo taskInfo = (VideoTaskInfo) object;
                            if (taskInfo.getData() == null) continue;
                            int time = taskInfo.getData().getRemain_time();
                            if (time > 0) {
                                time--;
                                taskInfo.getData().setRemain_time(time);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 1100);
    }

    /**
     * Reports flow rewards with false as the second argument; onSignReward passes true for the
     * same callback.
     */
    public void onFlowReward(FlowRewardBean item) {
        if (viewCallback != null) {
            viewCallback.showGoldReward(item.getGold(), false);
        }
    }

    public HomeMainUserInfo getMainUserInfo() {
        return mainUserInfo;
    }

    public void cancelTaskTimer() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    public void cancelVideoTimer() {
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    /**
     * Clears pending handler work, unregisters from EventBus and cancels all four timers. The
     * floating widget is stopped only through stopFloatingWidget.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        cancelVideoTimer();
        cancelStepTimer();
        cancelPollTimer();
        cancelTaskTimer();
    }

    /**
     * Reloads only after a failed load; a successful load clears loadFailed, so resuming after one
     * does not reload.
     */
    public void onResume() {
        if (loadFailed) {
            loadFailed = false;
            loadData();
        }
    }

    @Override
    public void onSignTaskChanged(HomeSignTask taskBean) {

    }

    @Override
    public void onRewardDialog() {
        if (viewCallback != null) {
            viewCallback.onRewardDialog();
        }
    }

    /**
     * Returns early unless HomeActivity.refreshState is 0; otherwise it calls onSignTaskChanged
     * with null, whose body is empty.
     */
    private void refreshAfterSignIn() {
        if (HomeActivity.refreshState != 0)
            return;
        onSignTaskChanged(null);
    }

    public void onSignReward(SignRewardBean rewardBean) {
        AppLog.i("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (viewCallback != null) {
            viewCallback.showGoldReward(rewardBean.getGold(), true);
        }
    }

    private void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty result keeps the current rows and shows the empty view only when the adapter
     * is also empty. A result that does not start with a HomeMainUserInfo that has data shows the
     * empty view. In the null-data case the rows are also left unchanged.
     */
    public void onDataLoaded(List<Object> items) {
        hideLoading();
        loadFailed = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) return;

        if (items == null || items.isEmpty()) {
            if (adapter.getItems().isEmpty()) {
                showEmpty();
            }
            return;
        }

        if (items.get(0) != null && items.get(0) instanceof HomeMainUserInfo) {
            mainUserInfo = (HomeMainUserInfo) items.get(0);
            HomeMainUserDataBean dataBean = mainUserInfo.getData();
            if (dataBean == null) {
                showEmpty();
                return;
            }
            // The floating widget is set up only if the activity is still alive. A non-empty
            // pfhbIcon loads that image, with home_icon_piao as the fallback on error, then
            // attaches, anchors with 8 and starts the widget; an empty value stops it.
            if (floatingWidget != null && !isActivityFinished()) {
                String floatUrl = dataBean.getPfhbIcon();
                AppLog.d(TAG, "floatUrl = " + floatUrl);
                if (!TextUtils.isEmpty(floatUrl)) {
                    floatingWidget.init();
                    Glide.with(JlApp.context).load(floatUrl).error(R.mipmap.home_icon_piao).into(floatingWidget);
                    floatingWidget.attach(activity);
                    floatingWidget.setAnchor(8);
                    floatingWidget.start();
                    AppLog.d(TAG, "floatingWidget start ");
                } else {
                    floatingWidget.stop();
                    AppLog.d(TAG, "floatingWidget stop ");
                }
            }

            // Only the first VideoTaskInfo is checked, because the break runs whether or not its
            // countdown is started.
            for (int i = 1; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof VideoTaskInfo) {
                    VideoTaskInfo videoTaskInfo = (VideoTaskInfo) object;
                    if (videoTaskInfo.getData() != null && videoTaskInfo.getData().getRemain_time() > 1) {
                        startVideoCountdown();
                    }
                    break;
                }
            }

            // The scan breaks only on a task whose countdown is above 1, so earlier tasks at 0 or
            // 1 are passed over. For example, countdowns 0, 1 and 4 start the timer at the third
            // task.
            for (int i = 1; i < items.size(); i++) {
                Object object = items.get(i);
                if (object instanceof HomeTask.DataBean.ListBean) {
                    HomeTask.DataBean.ListBean videoTaskInfo = (HomeTask.DataBean.ListBean) object;
                    if (videoTaskInfo.getCountdown() > 1) {
                        startTaskCountdown();
                        break;
                    }
                }
            }

            if (animationLayout != null) {
                if (dataBean.isBaiYuanFinish()) {
                    animationLayout.setVisibility(View.GONE);
                } else {
                    animationLayout.setVisibility(View.VISIBLE);
                }
            }
            // The rows are copied into the shared list only after the checks above, so a rejected
            // result never replaces what is shown.
            hideEmpty();
            this.items.clear();
            this.items.addAll(items);
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
            // Starts the header countdown only when the red-packet time is above 1, matching the
            // value at which that countdown stops.
            if (mainUserInfo != null && mainUserInfo.getData() != null && mainUserInfo.getData().getYundongRedTime() > 1) {
                startStepCountdown();
            }
        } else {
            showEmpty();
        }
        // Posted on every path that gets past the early returns, including the path where the
        // first item is not a header.
        EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
    }

    /**
     * Hides both the loading bar and the empty view before asking for tasks with argument 2; the
     * result comes back through onDataLoaded or onLoadFailed.
     */
    public void loadFirstPage() {
        hideLoading();
        hideEmpty();
        if (presenter == null) return;
        presenter.loadTasks(2);
    }

    /**
     * The hooks onAttach, onStop, onStart, onPause and onStepTick have empty bodies.
     */
    public void onAttach() {

    }

    public void onStop() {

    }

    public void onStart() {

    }

    public void onPause() {

    }

    public void onStepTick() {

    }

    /**
     * 任务列表倒计时
     */
    public void startTaskCountdown() {
        if (taskCountdownStarted)
            return;
        AppLog.i(TAG, "startTaskTime == startTime");
        taskCountdownStarted = true;
        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.runOnMainThread(new UiTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object == null || !(object instanceof HomeTask.DataBean.ListBean))
                                continue;
                            HomeTask.DataBean.ListBean videoTaskInfo = (HomeTask.DataBean.ListBean) object;
                            int time = videoTaskInfo.getCountdown();
                            if (time > 0) {
                                time--;
                                videoTaskInfo.setCountdown(time);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });

            }
        }, 0, 1100);
    }
}
