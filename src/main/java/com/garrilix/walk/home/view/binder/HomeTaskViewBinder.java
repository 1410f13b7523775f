/*
 * Binds home-page task entries to a card layout and routes a tap on a card to the matching screen,
 * EventBus event, reward ad or external app. onBindViewHolder copies the item's fields into the
 * holder, stores SDK quotas in MmkvStore, loads icons with Glide and picks between the countdown,
 * claimed and button states. updateView then chooses button colours or a progress bar from the
 * finish and need counts. Taps go through onClick: tasks with a positive rule_id go to
 * handleTaskAction, which posts TaskClickEvent; all other tasks are dispatched by url type or
 * scheme. Holders for the two guided tasks stay registered on EventBus while their button is
 * attached, so a GuideStepEvent can trigger the same action as a tap.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.event.GuideEnableEvent;
import com.garrilix.common.event.GuideStepEvent;
import com.garrilix.common.event.PageEvent;
import com.garrilix.common.event.TaskClickEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.AppInstallUtils;
import com.garrilix.walk.utils.CountdownFormatter;
import com.garrilix.walk.utils.TaskUrlUtils;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.ClickStatistics;
import unnamed.MmkvStore;
import unnamed.ShapeBuilder;

/**
 * Every holder bound by one binder instance receives the same position and pageType given to the
 * constructor, not its adapter position.
 */
public class HomeTaskViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, HomeTaskViewBinder.TaskViewHolder> {

    /**
     * Fixed at construction; copied into each holder and passed to WebViewActivity under the
     * "position" key.
     */
    private int position;
    /**
     * Copied into each holder, where 0 selects PageEvent code 6 and any other value selects 10
     * before a web or payment link opens.
     */
    private int pageType;

    public HomeTaskViewBinder(int pos, int pageType) {
        position = pos;
        this.pageType = pageType;
    }

    @Override
    @NonNull
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.new_home_task_layout, parent, false);
        return new TaskViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
        // Marked non-recyclable, so a holder is never rebound to another item while its click
        // handling and EventBus registration still read the task it holds.
        holder.setIsRecyclable(false);
        if (item == null) {
            return;
        }
        if (HomeTaskBinder.firstBindPosition == -1) {
            HomeTaskBinder.firstBindPosition = holder.getAbsoluteAdapterPosition();
        }
        // The url type decides here which quota is stored, and decides again in onClick which
        // dispatch branch runs.
        String urlType = TaskUrlUtils.getUrlType(item.getUrl());

        // The item's times value is written under a fixed key, so each bind of a task of this type
        // overwrites the value stored by the previous one.
        if ("tencentDownload".equals(urlType)) {
            //腾讯下载配额
            MmkvStore.INSTANCE.putInt("key_sdk_app_times", item.getTimes());
        }

        if ("tencentVideo".equals(urlType)) {
            //腾讯视频配额
            MmkvStore.INSTANCE.putInt("key_sdk_video_times", item.getTimes());
        }

        // onClick reads these copies rather than the adapter item, so a tap acts on the values
        // from the most recent bind.
        holder.url = item.getUrl();
        holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.position = position;
        holder.task = item;
        holder.taskId = item.getTask_id();
        holder.viewTime = item.getViewTime();
        // An empty reward becomes "0", so DispatchActivity receives "0" instead of an empty
        // string.
        holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();
        holder.title = item.getTitle();
        holder.todaySteps = item.getTodaySteps();
        holder.hasGotStepRed = item.isHasGotStepRed();
        holder.pageType = pageType;
        String iconUrl = item.getIcon();

        // Icons whose URL ends in ".gif" load as animated GIFs decoded in ARGB_8888, with the
        // decoded resource cached on disk; all other icons use Glide defaults. Both use the
        // application context, so the requests follow the application lifecycle instead of the
        // activity's.
        if (iconUrl != null && iconUrl.endsWith(".gif")) {
            AppLog.debug("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(JlApp.context)
                    .asGif()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(item.getIcon())
                    .into(holder.icon);
        } else {
            Glide.with(JlApp.context)
                    .load(item.getIcon())
                    .into(holder.icon);
        }

        holder.titleView.setText(item.getTitle());
        // The content field holds HTML markup, and Html.fromHtml renders its tags as styled text.
        holder.detailContent.setText(Html.fromHtml(item.getContent()));
        holder.button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.button.setText(item.getBtnContent());
        // An empty or "0" reward clears the gold text; otherwise the amount is shown and the
        // reward icon URL is loaded into its view.
        if (TextUtils.isEmpty(item.getRewardGold()) || "0".equals(item.getRewardGold())) {
            holder.taskGoldNumber.setText("");
            holder.rewardIcon.setVisibility(View.GONE);
        } else {
            holder.rewardIcon.setVisibility(View.GONE);
            holder.taskGoldNumber.setText(item.getRewardGold());
            Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIcon);
        }

        // The tag badge is visible only when a tag icon URL is present.
        if (TextUtils.isEmpty(item.getTagIcon())) {
            holder.tagIcon.setVisibility(View.GONE);
        } else {
            holder.tagIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext())
                    .load(item.getTagIcon())
                    .into(holder.tagIcon);
        }

        if (item.isHideDivider()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // Claimed state: times has reached maxTimes, or the step reward was already taken. For
        // example, times 3 and maxTimes 3 shows the claimed label, but a zero in either value
        // skips the limit check.
        if ((item.getTimes() != 0 && item.getMaxTimes() != 0 && item.getTimes() >= item.getMaxTimes()) || item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.button.setText("已领取");
            holder.buttonIcon.setVisibility(View.GONE);
        } else {
            holder.buttonIcon.setVisibility(View.GONE);
        }

        // This runs after the claimed check, so a positive countdown hides the button even for a
        // task at its limit, unless the step reward was taken. Countdown is in seconds and is
        // multiplied to milliseconds, for example 90 becomes 90000 before formatting.
        if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTips.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);

            String formatTime = CountdownFormatter.format(item.getCountdown() * 1000);
            holder.timeView.setText(formatTime);
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
        }
        // The secondary content line appears as tips under the button only when it is non-empty.
        if (!TextUtils.isEmpty(item.getContent2())) {
            holder.buttonTips.setVisibility(View.VISIBLE);
            holder.buttonTips.setText(item.getContent2());
        } else {
            holder.buttonTips.setVisibility(View.GONE);
        }
        //每日任务单独处理
        holder.updateView();
    }

    /**
     * Holds copies of the bound item's fields. It listens for clicks on the card shape and for
     * attach and detach of the button, which control its EventBus registration.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnAttachStateChangeListener {
        private boolean hasGotStepRed;
        private HomeTask.DataBean.ListBean task;
        private int todaySteps;
        private int pageType;
        private int position;
        private int viewTime;
        private String title;
        private String taskId;
        private String url;
        private String rewardGold;

        private ImageView icon;
        private ShapeTextView button;
        private TextView buttonTips;
        private RelativeLayout buttonLayout;
        private View divider;
        public TextView timeView;
        private TextView detailContent;
        private TextView titleView;
        private TextView taskGoldNumber;
        private ImageView rewardIcon;
        private ImageView tagIcon;
        private TextView countDownTips;
        private View rootLayout;
        private ImageView buttonIcon;

        /**
         * The progress row updateView shows when a task is neither marked -1 nor finished.
         */
        private final TextView finishProgressText;
        private final ProgressBar finishProgress;
        private ConstraintLayout finishProgressLayout;
        private ShapeRelativeLayout shapeLayout;

        TaskViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            button = view.findViewById(R.id.button);
            buttonTips = view.findViewById(R.id.button_tips);
            buttonLayout = view.findViewById(R.id.button_lay);
            divider = view.findViewById(R.id.divider);
            detailContent = view.findViewById(R.id.detail_content);
            titleView = view.findViewById(R.id.title);
            rewardIcon = view.findViewById(R.id.rewardIconIV);
            tagIcon = view.findViewById(R.id.tagIcon);
            countDownTips = view.findViewById(R.id.count_down_view_tips);
            taskGoldNumber = view.findViewById(R.id.taskGoldNumberTV);
            timeView = view.findViewById(R.id.tv_time);
            rootLayout = view.findViewById(R.id.root_lay);
            buttonIcon = view.findViewById(R.id.button_icon);

            finishProgressText = view.findViewById(R.id.tv_finish_progress);
            finishProgress = view.findViewById(R.id.pb_finish_progress);
            finishProgressLayout = view.findViewById(R.id.cl_finish_progress);

            shapeLayout = view.findViewById(R.id.shape_rl);
            // Clicks are taken on the whole shape layout, which is what starts onClick.
            shapeLayout.setOnClickListener(this);

            // Attach and detach of the button decide when this holder registers with EventBus for
            // guide steps.
            button.addOnAttachStateChangeListener(this);
        }

        /**
         * Decides the result of a rule-based task from finish_num against need_num: it either
         * posts an unfinished or finished TaskClickEvent, or advances the main guide.
         */
        private void handleTaskAction(@NonNull HomeTask.DataBean.ListBean item) {
            // finish_num is a string and must hold a decimal integer for parseInt. A value of -1
            // is below any non-negative need, so it takes the unfinished path with the event's
            // third flag set to true.
            int finish = Integer.parseInt(item.getFinish_num());
            int need = item.getNeed_num();
            //未完成
            if (finish < need) {
                // Rules 1, 2 and 3 each have their own statistic name; every other rule_id shares
                // the fallback name.
                int rule_id = item.rule_id;
                String eventName;
                if (rule_id == 1) {
                    eventName = "homepg_cgtask_click";
                } else if (rule_id == 2) {
                    eventName = "homepg_zqhbtask_click";
                } else if (rule_id == 3) {
                    eventName = "homepg_hbytask_click";
                } else {
                    eventName = "homepg_tchbtask_click";
                }
                ClickStatistics.getInstance().recordClick(JlApp.context, eventName);
                // Red-envelope rain tasks are blocked with a cooling-down toast while their
                // countdown is positive. The click statistic above has already been recorded by
                // then.
                if (rule_id == 3) { // 红包雨特殊处理
                    if (item.getCountdown() > 0) {
                        ToastHelper.showToast("红包雨冷却中，请稍后再来!", false, false);
                        return;
                    }
                }
                // Unfinished task: the event carries false for completion, plus whether finish was
                // negative.
                EventBus.getDefault().post(new TaskClickEvent(item, false, finish < 0));
            } else if (finish >= need && !item.isIs_tx()) { //完成
                if (item.rule_id == 1) {
                    // The idiom-task flag is set before the event is posted; updateView sets the
                    // same flag once the task is withdrawn.
                    MmkvStore.INSTANCE.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                }
                EventBus.getDefault().post(new TaskClickEvent(item, true, false));
            } else if (item.rule_id == 1 && item.isIs_tx() && GuideMainUtils.shouldShowMainGuide()) {
                // 成语答题任务已提现，触发下一步
                EventBus.getDefault().post(new GuideEnableEvent(true));
            }
        }

        /**
         * Chooses the button look or a progress bar from finish and need. A finish of -1 gives an
         * orange gradient button. A finish above 0 that has reached need gives a green button, or
         * a grey one once withdrawn. Every other case shows progress, including finish 0 with need
         * 0.
         */
        private void updateView() {
            Context context = itemView.getContext();
            int need = task.getNeed_num();
            int finish = Integer.parseInt(task.getFinish_num());
            Log.d("每日任务信息", getLayoutPosition() + "   " + need + "   " + finish);
            // A finish of -1 is treated as its own state, separate from progress counting.
            if (finish == -1) {
                ShapeBuilder builder = button.getShapeDrawableBuilder();
                builder.setGradientColors(context.getColor(R.color.color_FF603B), context.getColor(R.color.color_FFBB3C));
                builder.applyBackground();

                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.GONE);
            } else if (finish > 0 && finish >= need) {
                boolean isTx = task.isIs_tx();
                if (task.rule_id == 1 && isTx) {
                    MmkvStore.INSTANCE.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                }

                ShapeBuilder builder = button.getShapeDrawableBuilder();
                builder.setGradientColors(context.getColor(isTx ? R.color.color_8E8E8E : R.color.color_11B41E),
                        context.getColor(isTx ? R.color.color_C3C3C3 : R.color.color_1EE234));
                builder.applyBackground();

                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.GONE);
            } else {
                buttonLayout.setVisibility(View.GONE);
                finishProgressLayout.setVisibility(View.VISIBLE);

                //进度条
                finishProgress.setMax(need);
                finishProgress.setProgress(finish);

                //文本
                String progressSrc = "已完成<font color='#FA6134'>" + finish + "/" + need + "</font>";
                finishProgressText.setText(Html.fromHtml(progressSrc));
            }
        }

        /**
         * Requests the reward-video placement and shows it on the given activity. The listener is
         * set to null, so no ad result comes back to this holder.
         */
        private void showRewardVideo(Activity activity) {
            AdPresenter presenter = AdPresenter.getInstance(activity);
            presenter.loadAd(AdPlacement.REWARD_VIDEO, "", "");
            presenter.setListener(null);
            presenter.show(9000, activity);
        }

        /**
         * Decodes the whole url, splits it on "&" and returns the text after "url=" in the first
         * segment that starts with it. For example "x?t=1&url=abc" gives "abc". An empty url, or
         * no such segment, gives "". Because the segment must start with "url=", a parameter
         * placed right after "?" is not matched.
         */
        private String extractUrlParam(String url) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String decodeUrl = URLDecoder.decode(url);
            if (TextUtils.isEmpty(decodeUrl)) {
                return "";
            }
            String[] paramUrl = decodeUrl.split("&");
            if (paramUrl == null) {
                return "";
            }
            for (int i = 0; i < paramUrl.length; i++) {
                String sub = paramUrl[i];
                if (!TextUtils.isEmpty(sub) && sub.startsWith("url=")) {
                    return sub.substring(4);
                }
            }
            return "";
        }

        @Override
        public void onClick(View v) {
            // ClickUtils.canClick gates the whole handler, so rapid repeat taps are dropped.
            if (!ClickUtils.canClick()) {
                return;
            }

            View view = this.itemView;
            if (view == null) return;

            Context context = view.getContext();
            // Hiding the countdown for rule 3 lets red-envelope rain taps pass the visibility
            // check below. handleTaskAction then enforces the cooldown with a toast.
            if (task.rule_id == 3) { // 红包雨特殊处理
                timeView.setVisibility(View.GONE);
            }
            // For all other tasks, a visible countdown means the tap is ignored.
            if (context == null || timeView == null) {
                return;
            } else if (timeView.getVisibility() == View.VISIBLE) {
                return;
            }
            // Any positive rule_id skips url dispatch entirely.
            if (task.rule_id > 0) { //每日任务特殊处理
                handleTaskAction(task);
                return;
            }
            // 判断点击的url是否为分发url
            if (TaskUrlUtils.isDispatchUrl(url)) {
                String urlType = TaskUrlUtils.getUrlType(url);
                AppLog.info("HomeTaskItemViewBinder", "-----" + urlType + "-----");
                // A deep link with this prefix opens the app with the checked package when it is
                // installed; otherwise a reward video is shown. The context must be an Activity
                // for that cast.
                if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                    if (AppInstallUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
                        AppInstallUtils.openApp(context, "com.jingdong.app.mall", url);
                        AppLog.debug("HomeTaskItemViewBinder", "JD mUrl = " + url);
                    } else {
                        showRewardVideo((Activity) context);
                        AppLog.debug("HomeTaskItemViewBinder", "is not install JD app");
                    }
                } else if ("rewardVideo".equals(urlType)) {
                    showRewardVideo((Activity) context);
                } else if ("qwccy".equals(urlType)) {
                    // This type and the next two switch a home page tab through HomeViewPageEvent
                    // instead of starting an activity.
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("dati".equals(urlType)) {
                    //首页-红包答题
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                } else if ("qunhongbao".equals(urlType)) {
                    //首页-群红包
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                } else if ("chouhongbao".equals(urlType)) {
                    //首页-抽红包
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    // The EXTRA_TYPE value selects which flow InnerSplashActivity opens: 3 here, 0
                    // for flop and 2 for index_guideLottery.
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(intent);
                } else if ("flop".equals(urlType)) {
                    //首页-抽卡
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                    ClickStatistics.getInstance().recordClick(JlApp.context, "homepg_luckycard_click");
                } else if ("byxjhb".equals(urlType)) {
                    //首页-便宜现金红包
                    Intent intent = new Intent(context, CashRedEnvelopeActivity.class);
                    context.startActivity(intent);
                } else if ("index_guideLottery".equals(urlType)) {
                    // 抽奖任务
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                } else if ("index_guideLottery".equals(urlType)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                } else if (urlType.contains("appInstall")) {
                    // 安装应用并打开
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // The toast does not stop the flow; the link below is still opened.
                    if (hasGotStepRed) {
                        ToastUtils.show("任务已经领取");
                    }
                    //立马点击领取
                    if (task != null && TextUtils.isEmpty(task.getRewardGold())) {
                        task.setBtnContent("已领取");
                        task.setHasGotStepRed(true);
                        hasGotStepRed = true;
                        button.setText("已领取");
                        button.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                    }
                    // The real target is the url= parameter. If no activity can handle it, the
                    // exception is caught and printed, and a toast is shown.
                    String realUrl = extractUrlParam(url);
                    AppLog.debug("HomeTaskItemViewBinder", "url =" + realUrl);
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(realUrl));
                        context.startActivity(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ToastUtils.show("无法打开应用，请稍后重试");
                    }
                } else {
                    // Every other dispatch type goes to DispatchActivity with the type, the reward
                    // and the reward-video placement.
                    DispatchActivity.start(context, urlType, rewardGold, AdPlacement.REWARD_VIDEO);
                }
            } else if (!TextUtils.isEmpty(url) && (url.startsWith("tbopen://") || url.startsWith("tmall://")
                    || url.startsWith("taobao://") || url.startsWith("m.taobao.com"))) {//唤起淘宝
                // Links with these store schemes open the app with the checked package when it is
                // installed; otherwise a reward video is shown, which again needs an Activity
                // context.
                if (AppInstallUtils.isAppInstalled(context, "com.taobao.taobao")) {
                    AppInstallUtils.openApp(context, "com.taobao.taobao", url);
                    AppLog.debug("HomeTaskItemViewBinder", "taobao mUrl = " + url);
                } else {
                    showRewardVideo((Activity) context);
                    AppLog.debug("HomeTaskItemViewBinder", "is not install taobao app");
                }
            } else {
                AppLog.debug("HomeTaskItemViewBinder", "url =" + url);
                // The title, not the url, selects the local red-envelope rain page, and this check
                // comes before any scheme check.
                if (title != null && title.contains("红包雨")) {
                    // 红包雨走本地页面
                    Intent intent = new Intent(context, HbyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("alipays:")) {
                    //支付宝
                    EventBus.getDefault().post(new PageEvent(pageType == 0 ? 6 : 10, 1));
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(context)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                } else {
                    // Urls containing "hpfx" post page code 11; all others post 6 or 10 according
                    // to pageType.
                    if (url != null && url.contains("hpfx")) {
                        EventBus.getDefault().post(new PageEvent(11, 1));
                    } else {
                        EventBus.getDefault().post(new PageEvent(pageType == 0 ? 6 : 10, 1));
                    }
                    // WebViewActivity receives the task's url, title, id, view time, claimed flag
                    // and binder position, and always the fixed task name "cashRed".
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    bundle.putString("Title", title);
                    bundle.putString("TaskId", taskId);
                    bundle.putString("Task", "cashRed");
                    bundle.putInt("ViewTime", viewTime);
                    bundle.putBoolean("HasGot", hasGotStepRed);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

                // The click statistic is recorded for every non-dispatch, non-store tap that has a
                // title, including the red-envelope rain and payment-scheme branches.
                if (!TextUtils.isEmpty(title)) {
                    ClickStatistics.getInstance()
                            .recordClickWithValue(JlApp.context, "homepg_h5ad_click", title);
                }
            }
        }

        /**
         * Delivered on the main thread, and only while the holder is registered, that is, while
         * the button is attached and the url ends in chengyu or zhuanquan. Step 0 acts only for
         * the chengyu task and step 1 only for the zhuanquan task; other steps are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGuide7TouchEvent(GuideStepEvent event) {
            if (event == null) return;

            String url = task.getUrl();
            int step = event.getStep();
            switch (step) {
                case 0:
                    if (url.endsWith("chengyu")) {
                        handleTaskAction(task);
                    }
                    break;
                case 1:
                    if (url.endsWith("zhuanquan")) {
                        handleTaskAction(task);
                    }
                    break;
            }
        }

        /**
         * The task must already be set when the button attaches, since its url is read here. The
         * isRegistered check is needed because EventBus throws when the same subscriber registers
         * twice.
         */
        @Override
        public void onViewAttachedToWindow(View v) {
            String url = task.getUrl();
            if (url != null && (url.endsWith("chengyu") || url.endsWith("zhuanquan")) && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        /**
         * Mirrors the registration, so a detached holder stops receiving guide steps.
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            String url = task.getUrl();
            if (url != null && (url.endsWith("chengyu") || url.endsWith("zhuanquan")) && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
