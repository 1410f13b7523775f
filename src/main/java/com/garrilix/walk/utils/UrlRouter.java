/*
 * Opens what a row's url names, as the list binders route urls: a task url by its type (the games
 * in InnerSplashActivity, the cash red packet, the idiom / answer / group tabs through
 * HomeViewPageEvent, a reward video, any other task in DispatchActivity); a web link in
 * WebViewActivity under the row's title; any other link through the system, if an app takes it.
 */
package com.garrilix.walk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;

import org.greenrobot.eventbus.EventBus;

public final class UrlRouter {
    /** The type a reward video's ContinueEvent carries when a row asked for it. */
    public static final int TASK_AD_TYPE = 9000;

    private UrlRouter() {
    }

    public static void open(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (TaskUrlUtils.isTaskUrl(url)) {
            openTask(context, TaskUrlUtils.getTaskType(url));
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            WebViewActivity.start(context, url, title, false);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static void openTask(Context context, String type) {
        switch (type) {
            case "flop":
                openGame(context, 0);
                break;
            case "index_guideLottery":
                openGame(context, 2);
                break;
            case "chouhongbao":
                openGame(context, 3);
                break;
            case "sjjw":
                openGame(context, 6);
                break;
            case "byxjhb":
                context.startActivity(new Intent(context, CashRedEnvelopeActivity.class));
                break;
            case "qwccy":
            case "idionsPuzzle":
            case "chengyu":
                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                break;
            case "dati":
                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                break;
            case "qunhongbao":
                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                break;
            case "rewardVideo":
                if (context instanceof Activity) {
                    AdPresenter presenter = AdPresenter.getInstance((Activity) context);
                    presenter.load(AdPlacement.TASK_PLACEMENT, "", "");
                    presenter.setListener(null);
                    presenter.show(TASK_AD_TYPE, (Activity) context);
                }
                break;
            default:
                DispatchActivity.dispatch(context, type, "");
                break;
        }
    }

    private static void openGame(Context context, int type) {
        Intent intent = new Intent(context, InnerSplashActivity.class);
        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
