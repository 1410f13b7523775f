/*
 * Renders a home-feed row holding an auto-rotating image carousel and routes taps on its slides.
 * onCreateViewHolder inflates the layout, and the holder configures and starts the Banner once.
 * onBindViewHolder then feeds the carousel each entry's photo and keeps the matching entries in
 * the holder's banners list, so slide position i maps to banners.get(i). On a tap, OnBannerClick
 * posts a PageEvent and reads that entry's url. Task URLs are routed by action, alipays: URLs go
 * to the system, and any other non-empty URL opens in WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.event.PageEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.GlideImageLoader;
import com.garrilix.walk.utils.TaskUrlUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLog;

public class BannerBinder extends ItemViewBinder<HomeBannerInfo, BannerBinder.BannerViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder bannerViewHolder, @NonNull HomeBannerInfo homeBannerInfo) {
        // Nothing is bound when the item, its data or its list is null, so a recycled holder keeps
        // the slides and entries from whatever it showed before.
        if (homeBannerInfo == null || homeBannerInfo.getData() == null || homeBannerInfo.getData().getList() == null) {
            return;
        }
        List<String> bannerImageList = new ArrayList<>();
        // Clearing before refilling keeps banners the same length and order as the image list
        // given to update. Without it, a recycled holder would pile up old entries, and a tap
        // would resolve to the wrong url.
        bannerViewHolder.banners.clear();
        for (int i = 0; i < homeBannerInfo.getData().getList().size(); i++) {
            bannerImageList.add(homeBannerInfo.getData().getList().get(i).getPhoto());
        }
        // update replaces the carousel's images. For example, a list of three entries yields
        // slides at positions 0, 1 and 2, which OnBannerClick looks up in banners at the same
        // indices.
        bannerViewHolder.banner.update(bannerImageList);
        bannerViewHolder.banners.addAll(homeBannerInfo.getData().getList());
    }

    @Override
    @NonNull
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new BannerViewHolder(layoutInflater.inflate(R.layout.home_banner_ad_layout, parent, false));
    }

    /**
     * Owns the Banner widget and acts as its click listener; banners is the only link from a slide
     * position back to its data.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder implements OnBannerListener {
        private List<String> images;
        private List<HomeBannerInfo.DataBean.ListBean> banners;
        private Banner banner;
        /**
         * The Banner is set up once per holder with a Glide-backed loader, a 3000 ms delay and an
         * empty images list; the real slides arrive later through update.
         */
        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            images = new ArrayList<>();
            banners = new ArrayList<>();
            banner = itemView.findViewById(R.id.banner);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);//设置banner图片
            banner.setDelayTime(3000);// 设置轮播时间
            banner.setOnBannerListener(this);//添加监听事件
            banner.start();//开始滚动
        }
        @Override
        public void OnBannerClick(int position) {//点击
            // The range check drops positions with no stored entry, such as a tap before the first
            // bind or after an empty list was bound.
            if(position >= 0 && position < banners.size()){
                AppLog.info("OnBannerClick", "position = " + position);
                // Posted for every in-range tap, before any of the early returns below, so it
                // fires even when nothing ends up opening.
                EventBus.getDefault().post(new PageEvent(9, 1));

                if (itemView == null) {
                    return;
                }
                Context context = itemView.getContext();
                if (context == null) {
                    return;
                }

                String url = banners.get(position).getUrl();

                // "flop" and "chouhongbao" open InnerSplashActivity with EXTRA_TYPE 0 and 3.
                // "idionsPuzzle" posts a HomeViewPageEvent for HOME_CCY_PAGE. Every other action
                // goes to DispatchActivity.dispatch with an empty third argument.
                if (TaskUrlUtils.isTaskUrl(url)) {


                    String action = TaskUrlUtils.getTaskAction(url);
                    if ("flop".equals(action)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                        context.startActivity(intent);
                    } else if ("idionsPuzzle".equals(action)) {//成语页面
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("chouhongbao".equals(action)) {
                        Intent intent = new Intent(context, InnerSplashActivity.class);
                        intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                        context.startActivity(intent);
                    }else {
                        DispatchActivity.dispatch(context, action, "");
                    }
                } else {
                    // A null or empty non-task URL opens nothing; the PageEvent above has already
                    // been posted.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    // alipays: URLs are sent as a plain VIEW intent so an installed app handling
                    // that scheme can take them. When none does, startActivity throws, and the
                    // catch shows a dialog whose positive button opens a web page through another
                    // VIEW intent.
                    if (url.startsWith("alipays:")) {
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
                        // Any other URL opens in the in-app WebView, passed under the "Url" key
                        // with an empty "Title".
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle b = new Bundle();
                        b.putString("Url", url);
                        b.putString("Title", "");
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }

                }
            }
        }
    }
}
