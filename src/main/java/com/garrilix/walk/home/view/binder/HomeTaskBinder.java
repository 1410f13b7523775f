/*
 * Binds one task row of the home task list and handles taps on it. onBindViewHolder copies the
 * task's fields onto the TaskViewHolder, loads the icons with Glide and puts the button into one
 * of three states: countdown, claimed or open. It also writes the counts of two task types to
 * MmkvStore. The holder's onClick reads only those copied fields to route a tap: task urls go by
 * task type to in-app screens, ads, EventBus page events or an external app, shop deep links go to
 * an installed app, and anything else goes to HbyActivity, an external intent or WebViewActivity.
 * A tap is ignored while the countdown is visible, so the order of the visibility updates in
 * binding decides whether a row can be tapped.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.event.PageEvent;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.CountdownFormatter;

import java.net.URLDecoder;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickStatistics;
import unnamed.AppLog;
import unnamed.MmkvStore;

public class HomeTaskBinder extends
        ItemViewBinder<HomeTask.DataBean.ListBean,
                HomeTaskBinder.TaskViewHolder> {
    /**
     * This is the position given to the constructor, not an adapter position. Every row bound by
     * one binder gets the same value, which onClick compares with AdPlacement.PERSONAL_BANNER and
     * passes to WebViewActivity.
     */
    private int itemPosition;
    /**
     * Copied into each holder as taskKind. In onClick, 0 selects page event type 6 and any other
     * value selects 10.
     */
    private int taskType;

    /**
     * Static, so it is shared by every instance and every list. It holds the adapter position of
     * the first holder bound while the value is still -1, and nothing shown resets it.
     */
    public static int firstBindPosition = -1;

    public HomeTaskBinder(int position, int taskType) {
        this.itemPosition = position;
        this.taskType = taskType;
    }

    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean data) {

        // A null item leaves the holder exactly as it was bound before.
        if (data == null) {
            return;
        }

        // Only the first bind after the value is -1 records a position; later binds leave it
        // untouched.
        if(firstBindPosition == -1) {
            firstBindPosition = holder.getAbsoluteAdapterPosition();
        }


        // The times for these two task types are written under fixed MmkvStore keys on every bind,
        // so the stored value follows whichever matching row was bound last.
        if("tencentDownload".equals(com.garrilix.walk.utils.TaskUrlUtils.getTaskType(data.getUrl()))){
            MmkvStore.INSTANCE.putInt("key_sdk_app_times", data.getTimes());
        }
        if("tencentVideo".equals(com.garrilix.walk.utils.TaskUrlUtils.getTaskType(data.getUrl()))){
            MmkvStore.INSTANCE.putInt("key_sdk_video_times", data.getTimes());
        }

        // onClick reads these holder fields rather than the ListBean, so everything a tap needs
        // must be copied here on every bind.
        holder.url = data.getUrl();

            // The rounding follows the row's place in its group. A row that is both first and last
            // is rounded all round, a first row only on top, a last row only at the bottom, and
            // middle rows get a plain white fill.
            if (data.isFirst() && data.isLast()) {
                holder.rootLayout.setBackgroundResource(R.drawable.bg_shape_white_8);
            } else if (data.isFirst()) {
                holder.rootLayout.setBackgroundResource(R.drawable.bg_shape_white_top);
            } else if (data.isLast()) {
                holder.rootLayout.setBackgroundResource(R.drawable.bg_shape_white_bottom);
            } else {
                holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

        holder.position = this.itemPosition;
        holder.task = data;
        holder.taskId = data.getTask_id();
        holder.viewTime = data.getViewTime();

        // An empty reward is stored as "0", which is what DispatchActivity later receives for such
        // a task.
        holder.rewardGold = TextUtils.isEmpty(data.getRewardGold()) ? "0" : data.getRewardGold();
        holder.taskTitle = data.getTitle();
        holder.todaySteps = data.getTodaySteps();
        holder.hasGotStepRed = data.isHasGotStepRed();
        holder.taskKind = taskType;

        String iconUrl = data.getIcon();

        // Icons whose url ends in ".gif" load as animated GIFs decoded as ARGB_8888, with only the
        // decoded resource cached on disk. Other icons use Glide's defaults. Both loads use the
        // application context rather than the row's activity.
        if (iconUrl != null && iconUrl.endsWith(".gif")) {
            AppLog.d("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(JlApp.context)
                    .asGif()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(data.getIcon())
                    .into(holder.iconView);
        } else {
            Glide.with(JlApp.context)
                    .load(data.getIcon())
                    .into(holder.iconView);
        }

        holder.titleText.setText(data.getTitle());
        // The content is parsed as HTML, so the text may carry markup such as colour or bold.
        holder.detailContent.setText(Html.fromHtml(data.getContent()));
        holder.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        holder.buttonText.setText(data.getBtnContent());

        // An empty or "0" reward hides the reward icon and clears the amount, so a recycled row
        // never shows a previous task's reward.
        if (!TextUtils.isEmpty(data.getRewardGold()) &&
                !"0".equals(data.getRewardGold())) {
            holder.rewardIcon.setVisibility(View.VISIBLE);
            holder.rewardGoldText.setText(data.getRewardGold());
            Glide.with(holder.itemView.getContext())
                    .load(data.getRewardIcon())
                    .into(holder.rewardIcon);
        } else {
            holder.rewardGoldText.setText("");
            holder.rewardIcon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getTagIcon())) {
            holder.tagIcon.setVisibility(View.GONE);
        } else {
            holder.tagIcon.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext())
                    .load(data.getTagIcon())
                    .into(holder.tagIcon);
        }

        if (data.isHideDivider()) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The claimed state needs either both counts non-zero with times at least maxTimes, or
        // hasGotStepRed. For example, times 3 and maxTimes 3 is claimed, while times 3 and
        // maxTimes 0 is not.
        if ((data.getTimes() != 0 && (data.getMaxTimes() != 0 &&
                data.getTimes() >= data.getMaxTimes()))
                || data.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonText.setText("已领取");
            holder.buttonIcon.setVisibility(View.GONE);
            holder.buttonText.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
        }else {
            // Any unclaimed row gets the button icon and the active background back, undoing a
            // claimed look left by a recycled row.
            holder.buttonIcon.setVisibility(View.VISIBLE);
            holder.buttonText.setBackgroundResource(R.drawable.selector_home_app_task);
        }

        // This block runs after the claimed block and overrides its visibility choices. A positive
        // countdown on a task without hasGotStepRed shows the timer and hides the button;
        // otherwise the button is shown. The countdown is multiplied by 1000 before formatting, so
        // 90 is passed as 90000.
        if (data.getCountdown() > 0 && !data.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTips.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);
            holder.timeView.setText(CountdownFormatter.format(data.getCountdown() * 1000));
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTips.setVisibility(View.GONE);
        }

        // The optional second content line appears as a tip next to the button and is hidden when
        // empty.
        if (!TextUtils.isEmpty(data.getContent2())) {
            holder.buttonTips.setVisibility(View.VISIBLE);
            holder.buttonTips.setText(data.getContent2());
        } else {
            holder.buttonTips.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_task_layout, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * Acts as its own click listener, registered on the whole item in the constructor. Its
     * non-view fields are a snapshot written by onBindViewHolder and read only in onClick.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView iconView;
        private TextView buttonText;
        private TextView buttonTips;
        private RelativeLayout buttonLayout;
        private View divider;
        private TextView detailContent;
        private TextView titleText;
        private ImageView rewardIcon;
        private ImageView tagIcon;
        private TextView countDownTips;
        private TextView rewardGoldText;
        /**
         * Its visibility also works as a click lock: onClick returns early while it is VISIBLE,
         * that is while a countdown is shown.
         */
        public TextView timeView;
        private View rootLayout;
        private ImageView buttonIcon;

        private String url;
        private String rewardGold;
        private String taskTitle;
        private String taskId;
        private int viewTime;

        private HomeTask.DataBean.ListBean task;
        private int todaySteps;
        private boolean hasGotStepRed;
        private int position;
        private int taskKind;

        TaskViewHolder(@NonNull View item) {
            super(item);
            iconView = item.findViewById(R.id.icon);
            buttonText = item.findViewById(R.id.button);
            buttonTips = item.findViewById(R.id.button_tips);
            buttonLayout = item.findViewById(R.id.button_lay);
            divider = item.findViewById(R.id.divider);
            detailContent = item.findViewById(R.id.detail_content);
            titleText = item.findViewById(R.id.title);
            rewardIcon = item.findViewById(R.id.rewardIconIV);
            tagIcon = item.findViewById(R.id.tagIcon);

            countDownTips = item.findViewById(R.id.count_down_view_tips);
            rewardGoldText = item.findViewById(R.id.taskGoldNumberTV);
            timeView = item.findViewById(R.id.tv_time);

            rootLayout = item.findViewById(R.id.root_lay);

            buttonIcon = item.findViewById(R.id.button_icon);

            item.setOnClickListener(this);
        }

        /**
         * Loads an ad for TASK_PLACEMENT, clears the presenter's listener and then shows it right
         * away on the given activity. Callers cast the item's context to Activity to reach this
         * method.
         */
        private void showAd(Activity activity) {
            AdPresenter adPresenter = AdPresenter.getInstance(activity);
            adPresenter.load(AdPlacement.TASK_PLACEMENT, "", "");
            adPresenter.setListener(null);
            adPresenter.show(9000, activity);
        }

        // Returns the value of the "url=" parameter of the decoded link, or "" if there is none
        private String extractUrlParam(String openUrl){
            if(TextUtils.isEmpty(openUrl))
                return "";

            String decodeStr = URLDecoder.decode(openUrl);
            if(TextUtils.isEmpty(decodeStr))
                return "";

            String[] array = decodeStr.split("&");

            if(array == null)
                return "";

            for(int i = 0; i < array.length; i++){
                String arg = array[i];
                if(TextUtils.isEmpty(arg))
                    continue;

                // Only the first "url=" parameter is used, and its value keeps everything after
                // the prefix, including any further "=" characters.
                if(arg.startsWith("url=")){
                    arg = arg.substring(4);
                    return arg;
                }
            }

            return "";
        }

        @Override
        public void onClick(View v) {
            // Besides the countdown lock below, a missing context or time view also makes the tap
            // do nothing.
            if(itemView == null)
                return;

            Context context = itemView.getContext();
            if (context == null || timeView == null || timeView.getVisibility() == View.VISIBLE) {
                return;
            }

            // 个人页任务banner
            if(position == AdPlacement.PERSONAL_BANNER){
                // position is the binder-level value, so every row of a binder built with
                // PERSONAL_BANNER records this statistic, and routing then goes on as usual.
                ClickStatistics.getInstance().onEvent(JlApp.context, "personalpg_banner_click");
            }

            if (com.garrilix.walk.utils.TaskUrlUtils.isTaskUrl(url)) {
                String type = com.garrilix.walk.utils.TaskUrlUtils.getTaskType(url);
                AppLog.i("HomeTaskItemViewBinder", "-----" + type + "-----");
                // The deep-link prefix is checked before the task type, so such a url always opens
                // the app when its package is installed, whatever its type. When the package is
                // missing, an ad is shown instead.
                if (!TextUtils.isEmpty(url) && url.startsWith("openapp.jdmobile:")) {
                    if (com.garrilix.walk.utils.AppInstallUtils.isInstalled(context, "com.jingdong.app.mall")) {
                        com.garrilix.walk.utils.AppInstallUtils.openApp(context, "com.jingdong.app.mall", url);
                        AppLog.d("HomeTaskItemViewBinder", "JD mUrl = " + url);
                    } else {
                        showAd((Activity) context);
                        AppLog.d("HomeTaskItemViewBinder", "is not install JD app");
                    }
                } else if ("rewardVideo".equals(type)) {
                    showAd((Activity) context);
                } else if ("qwccy".equals(type)) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                } else if ("dati".equals(type)) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                } else if ("qunhongbao".equals(type)) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                } else if ("chouhongbao".equals(type)) {
                    // EXTRA_STYLE picks the InnerSplashActivity variant: 3 for chouhongbao, 0 for
                    // flop and 2 for index_guideLottery, the same as in the banner binder.
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 3);
                    context.startActivity(intent);
                } else if ("flop".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 0);
                    context.startActivity(intent);
                } else if ("byxjhb".equals(type)) {
                    context.startActivity(new Intent(context, CashRedEnvelopeActivity.class));
                } else if ("index_guideLottery".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 2);
                    context.startActivity(intent);
                } else if ("index_guideLottery".equals(type)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 2);
                    context.startActivity(intent);
                }else if (type.contains("appInstall")) {

                    if(TextUtils.isEmpty(url))
                        return;

                    if(hasGotStepRed){
                        // The toast does not stop the tap; the app link below is still opened.
                        ToastUtils.showToast("任务已经领取");
                    }

                    // A task with no reward is marked claimed on tap. This changes the shared
                    // ListBean, the holder flag and the button at once, using the same label and
                    // background as the claimed state in binding.
                    if(task != null && TextUtils.isEmpty(task.getRewardGold())){
                        task.setBtnContent("已领取");
                        task.setHasGotStepRed(true);
                        hasGotStepRed = true;
                        buttonText.setText("已领取");
                        buttonText.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                    }

                    // The link to open is the url parameter inside the task url. Any failure to
                    // start it, such as no app handling the link or an empty result, is caught and
                    // printed, and a toast is shown.
                    String openUrl = extractUrlParam(url);
                    AppLog.d("HomeTaskItemViewBinder", "url =" + openUrl);

                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(openUrl));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("无法打开应用，请稍后重试");
                    }
                } else {
                    // Any other task type goes to DispatchActivity with the type and the reward
                    // string, which is "0" for a task that had no reward.
                    DispatchActivity.launch(context, type, rewardGold, AdPlacement.TASK_PLACEMENT);
                }
            } else if (!TextUtils.isEmpty(url) &&
                    (url.startsWith("tbopen://") || url.startsWith("tmall://")
                            || url.startsWith("taobao://") || url.startsWith("m.taobao.com"))) {
                // Shop links open in the installed app by package name; when that package is
                // missing, an ad is shown instead.
                if (com.garrilix.walk.utils.AppInstallUtils.isInstalled(context, "com.taobao.taobao")) {
                    com.garrilix.walk.utils.AppInstallUtils.openApp(context, "com.taobao.taobao", url);
                    AppLog.d("HomeTaskItemViewBinder", "taobao mUrl = " + url);
                } else {
                    showAd((Activity) context);
                    AppLog.d("HomeTaskItemViewBinder", "is not install taobao app");
                }
            } else {
                // Titles that contain the given text go to HbyActivity with the url under the
                // lowercase key "url", unlike the "Url" key that WebViewActivity gets below.
                if (taskTitle != null && taskTitle.contains("红包雨")) {
                    Intent intent = new Intent(context, HbyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (!TextUtils.isEmpty(url) && url.startsWith("alipays:")) {
                    // The page event is posted before the link is tried, so it fires even when no
                    // app can handle the scheme. Type 6 is used when taskKind is 0 and 10
                    // otherwise.
                    int taskType = taskKind != 0 ? 10 : 6;
                    EventBus.getDefault().post(new PageEvent(taskType, 1));
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // When starting the intent fails, a dialog offers to open a download page
                        // in the browser, and its negative button just dismisses it.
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
                    // Urls containing "hpfx" post page event 11 whatever taskKind is; all other
                    // urls use 6 or 10 as above.
                    if (url != null && url.contains("hpfx")) {
                        EventBus.getDefault().post(new PageEvent(11, 1));
                    } else {
                        int taskType = taskKind != 0 ? 10 : 6;
                        EventBus.getDefault().post(new PageEvent(taskType, 1));
                    }
                    // Besides the url and title, WebViewActivity gets the task id, the view time,
                    // the claimed flag and the binder-level position. "Task" is always "cashRed"
                    // on this path.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Url", url);
                    bundle.putString("Title", taskTitle);
                    bundle.putString("TaskId", taskId);
                    bundle.putString("Task", "cashRed");
                    bundle.putInt("ViewTime", viewTime);
                    bundle.putBoolean("HasGot", hasGotStepRed);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }

    }
}
