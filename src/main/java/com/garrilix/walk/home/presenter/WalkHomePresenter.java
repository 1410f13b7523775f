/*
 * Connects the reward screen view to its network models. The view reports a task start through
 * TaskCallback, which triggers a gold pre-fetch. The fetched DpRewardGoldData supplies the task id
 * that reportTaskResult later sends, and the answer to that report updates the view and the gold
 * listener. The shared goldData field links these steps and is cleared on every reward answer and
 * by onTaskDone. One instance lives in a static field until release clears it, and each callback
 * first checks that the view exists and that the Context is not a finishing or destroyed Activity.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.utils.DateUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.DpRewardModel;
import com.garrilix.walk.home.model.GoldModel;
import com.garrilix.walk.home.model.WebModel;
import com.garrilix.walk.home.view.DpRewardView;
import com.garrilix.walk.utils.NumberFormatUtils;

import unnamed.AppConfigHolder;
import unnamed.ClickStatistics;
import unnamed.DailyTaskRequest;
import unnamed.DataCallback;
import unnamed.GoldListener;
import unnamed.MmkvStore;
import unnamed.ResultCallback;
import unnamed.TaskCallback;
import unnamed.UserInfoHolder;
import unnamed.WebCallback;

public class WalkHomePresenter implements TaskCallback {
  /**
   * Volatile so the double-checked lock in getInstance publishes a fully built presenter to other
   * threads.
   */
  private static volatile WalkHomePresenter instance;
  private Context context;
  private DpRewardView view;
  private boolean loading;
  private DpRewardModel rewardModel;
  private GoldModel goldModel;
  private DailyTaskRequest dailyTaskModel;
  private WebModel webModel;
  /**
   * Pre-fetched gold result, which holds the task id that reportTaskResult needs; without a prior
   * successful requestGold a report does nothing.
   */
  private DpRewardGoldData goldData;
  private GoldListener goldListener;

  public WalkHomePresenter(Context context) {
    this.context = context;
    view = new DpRewardView(context, this);
    view.setTaskCallback(this);
    // Answer to reportResult: it clears the pending gold data and the view state before handing
    // the new result to the view.
    rewardModel = new DpRewardModel(new DataCallback<DpRewardData>() {
      @Override
      public void onSuccess(DpRewardData rewardData, String extra) {
        loading = false;
        goldData = null;
        if (view == null || isActivityGone()) {
          return;
        }
        clearGoldView();
        goldData = null;
        view.handleRewardData(rewardData, extra);
        // The listener receives the formatted gold of the reward answer, not of the pre-fetch.
        if (goldListener != null && rewardData != null) {
          goldListener.onGoldUpdate(NumberFormatUtils.format(rewardData.getGold()));
        }

        //如果是完成了任务，将最终成功领取金币当天日期记录到本地
        if ("1".equals(extra)) {
          MmkvStore.INSTANCE.putString("KEY_DP_REWARD", DateUtils.getToday());
          ToastUtils.show("今天的奖励任务已完成！");
        }
      }

      @Override
      public void onFailure(String error) {
        loading = false;
        if (view != null && !isActivityGone()) {
          view.onTaskStatusChanged(error);
        }
      }
    });
    goldModel = new GoldModel(new DataCallback<DpRewardGoldData>() {
      @Override
      public void onSuccess(DpRewardGoldData rewardData, String extra) {
        goldData = rewardData;
        if (view != null && !isActivityGone() && goldData != null) {
          view.showRewardDialog(goldData.getGold());
        }
      }

      @Override
      public void onFailure(String error) {
        if (view != null && !isActivityGone() && goldData != null) {
          view.showRewardDialog(goldData.getGold());
        }
      }
    });

    dailyTaskModel = new DailyTaskRequest(new ResultCallback<DailyTaskResultBean.Result>() {
      @Override
      public void onSuccess(DailyTaskResultBean.Result taskData, int widthDrawType) {
        if (view != null && !isActivityGone() && taskData != null) {
          view.showWithdrawReminder(taskData);
        }
      }

      @Override
      public void onError(String message, int withdraw) {

      }
    });
    webModel = new WebModel();
  }

  /**
   * The context is used only when the instance is first created. Later calls return the existing
   * presenter whatever context they pass, until release resets the field.
   */
  public static WalkHomePresenter getInstance(Context context) {
    if (instance == null) {
      synchronized (WalkHomePresenter.class) {
        if (instance == null) {
          instance = new WalkHomePresenter(context);
        }
      }
    }
    return instance;
  }

  /**
   * A non-Activity Context is never treated as gone; only a null Context or a finishing or
   * destroyed Activity counts.
   */
  private boolean isActivityGone() {
    if (context == null) {
      return true;
    }
    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
      return true;
    }
    return false;
  }

  public void setWebCallback(WebCallback webCallback) {
    if (webModel != null) {
      webModel.setCallback(webCallback);
    }
  }

  public void onPageShow(FragmentActivity topActivity) {
    if (view == null) {
      return;
    }
    // When the red switch config equals 1, both showing and the statistics report are skipped;
    // onPageHide applies the same rule.
    if (AppConfigHolder.config.getRedSwitch() != 1) {
      ClickStatistics.getInstance().reportEvent(null, "shipinpage_view");
      view.showView(topActivity);
    }
  }

  public void release() {
    if (view != null) {
      view.onDestroy();
    }
    if (rewardModel != null) {
      rewardModel.cancel();
    }
    if (webModel != null) {
      webModel.onDestroy();
    }
    if (goldModel != null) {
      goldModel.cancel();
    }
    // Clearing the singleton makes the next getInstance build a fresh presenter with a new view
    // and new models.
    instance = null;
  }

  public void onPageHide() {
    if (view == null) {
      return;
    }
    if (AppConfigHolder.config.getRedSwitch() != 1) {
      ClickStatistics.getInstance().reportView(null, "shipinpage_view");
      view.hideView();
    }
  }

  @Override
  public void onTaskStart() {
    requestDpReward();
  }

  /**
   * Needs a non-empty user token; without one no request is made and the view gets no callback.
   */
  public void requestDpReward() {
    String token = UserInfoHolder.getInstance().getToken();
    boolean canRequest = rewardModel != null &&
        !TextUtils.isEmpty(token);
    if (canRequest) {
      //请求金币预获取
      goldModel.requestGold(token);
    }
  }

  public void refreshGoldView() {
    if (view == null) {
      return;
    }
    view.updateCircleProgress();
  }

  /**
   * 加载每日任务
   */
  public void loadDailyTask() {
    if (dailyTaskModel != null) {
      dailyTaskModel.load();
    }
  }

  public void loadWebData(String pageUrl, String pageData) {
    String token = UserInfoHolder.getInstance().getToken();
    if (webModel != null && !TextUtils.isEmpty(token)) {
      webModel.loadData(token, pageUrl, pageData);
    }
  }

  public void setListener(GoldListener goldListener) {
    this.goldListener = goldListener;
  }

  /**
   * The view is created from the bundle first, then each model restores from the same bundle; none
   * of these fields are null-checked here.
   */
  public void restoreState(Bundle icicle) {
    view.createView(icicle);
    rewardModel.restoreState(icicle);
    webModel.restoreState(icicle);
    goldModel.restoreState(icicle);
  }

  @Override
  public void onTaskDone() {
    goldData = null;
  }

  public void clearGoldView(){
    if (view == null) {
      return;
    }
    view.resetView();
  }


  public void reportTaskResult(boolean result) {
    String token = UserInfoHolder.getInstance().getToken();
    // Requires a prior gold pre-fetch with a non-empty task id, for example after requestDpReward
    // succeeded; otherwise the call is dropped silently.
    boolean canRequest = rewardModel != null && goldData != null && !TextUtils.isEmpty(token)
        && !TextUtils.isEmpty(goldData.getTaskId());
    if (canRequest) {
      String taskId = goldData.getTaskId();
      String reportResult = "1";  //失败时
      if (result) {
        reportResult = "2";
      }
      rewardModel.reportResult(token, taskId, reportResult);
    }
  }
}
