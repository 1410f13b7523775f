/*
 * Binds a home-feed item to a horizontally flipping image marquee, with one page per entry in the
 * item's list. onBindViewHolder hides the row when the list is empty; otherwise it hands the list
 * to BannerViewHolder.bindImages, which installs a lifecycle observer on the ImageMarqueeView and
 * then gives it the page count. The observer fills each page lazily through addBannerView the
 * first time that page is created or started. addBannerView picks an inflated layout or a
 * Glide-loaded rounded image from the banner's url. A tap on a page either starts an in-app screen
 * chosen by the url's task type, posts a page event on EventBus, or opens the url in
 * WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.NewHomeDoubleTask;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.ImageMarqueeView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickStatistics;
import unnamed.DensityUtil;
import unnamed.AppLog;

/**
 * 功能描述：滚动图片列表
 */
public class HorizontalImageBannerBinder extends ItemViewBinder<NewHomeDoubleTask, HorizontalImageBannerBinder.BannerViewHolder> {
    /**
     * Set once by the constructor and passed to every holder, which hands it to the marquee in
     * setData, so the binder must be built with the hosting activity.
     */
    private FragmentActivity activity;

    public HorizontalImageBannerBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Log tag for the image count written on each bind.
     */
    private String tag = "HorizontalImageViewBinder";

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull NewHomeDoubleTask data) {
        // Items with no data payload hide the row, so a recycled row does not show the pages it
        // had before.
        if (data.getData() == null) {
            holder.imageLayout.setVisibility(View.GONE);
            return;
        }

        // The count decides the row's visibility. For example, 3 entries show the layout and ask
        // the marquee for 3 pages, while 0 entries set it to GONE so the row takes no space.
        int imageCount = data.getData().getList() == null ? 0 : data.getData().getList().size();
        AppLog.d(tag, "image size = " + imageCount);
        if (imageCount > 0) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.bindImages(data.getData().getList());
        } else {
            holder.imageLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, because RecyclerView adds the item view itself.
        View itemView = inflater.inflate(R.layout.new_home_marquee_image_list_layout, parent, false);
        return new BannerViewHolder(itemView, activity);
    }

    /**
     * Holds the row's container and marquee; the activity reference is only used when the marquee
     * is given its data.
     */
    static final class BannerViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout imageLayout;
        private ImageMarqueeView marqueeView;

        private FragmentActivity activity;

        private BannerViewHolder(@NonNull View item, FragmentActivity activity) {
            super(item);
            imageLayout = item.findViewById(R.id.image_lay);
            marqueeView = item.findViewById(R.id.image_marquee_view);
            this.activity = activity;
        }

        /**
         * The observer is installed before setData, so it is in place when the marquee receives
         * the page count. Each flipPosition it later reports indexes into this same captured list,
         * so the page count and the list size match by construction.
         */
        private void bindImages(List<NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean> list) {
            if (list == null) {
                return;
            }
            marqueeView.setViewLifecycleObserver(new ImageMarqueeView.ViewLifecycleObserver() {
                @Override
                public void onViewLifecycle(int flipPosition, @NonNull FrameLayout flipView, @NonNull LifecycleOwner owner,
                                            @NonNull Lifecycle.Event event) {
                    // Fill a flip page only once, when it first becomes active
                    if ((event == Lifecycle.Event.ON_START ||
                            event == Lifecycle.Event.ON_CREATE)
                            && flipView.getChildCount() <= 0) {
                        // flipPosition is used directly as a list index, so it must lie between 0
                        // and list.size() - 1.
                        NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean banner = list.get(flipPosition);
                        addBannerView(flipView, banner);
                    }
                }
            });
            marqueeView.setData(activity, list.size());
        }

        /**
         * Adds one banner view to a marquee page and wires its click. It returns without adding
         * anything when the banner, its url or the page is missing. Such a page stays empty, so
         * the observer's zero-children check lets it try again on the page's next ON_CREATE or
         * ON_START.
         */
        public void addBannerView(FrameLayout frameLayout, NewHomeDoubleTask.Data.NewHomeDoubleTaskDataBean banner) {
            if (banner == null) {
                return;
            }

            String url = banner.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            if (frameLayout == null) {
                return;
            }
            View view = null;
            Context context = frameLayout.getContext();
            String imageUrl = banner.getIcon();

            // Url substrings choose the page content. A url containing "=chengyu" or "=byxjhb"
            // gets its own fixed layout and the icon is ignored; any other url gets an ImageView
            // that shows the icon.
            if (url != null && url.contains("=chengyu")) {
                view = LayoutInflater.from(context).inflate(R.layout.item_banner_cy_list, frameLayout, false);
            } else if (url != null && url.contains("=byxjhb")) {
                view = LayoutInflater.from(context).inflate(R.layout.item_banner_by_list, frameLayout, false);
            } else {
                ImageView imageview = new ImageView(context);
                imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // With an empty icon url the ImageView stays blank but is still added and still
                // takes taps.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide
                            .with(context)
                            .load(imageUrl)
                            .fitCenter()
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dp2px(16.0F))))
                            .into(imageview);
                }
                view = imageview;
            }
            // The view fills the page's width, uses its own content height and is centred in the
            // FrameLayout.
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER;
            frameLayout.addView(view, p);

            // The listener captures the same url that chose the layout, so a page's look and its
            // tap target always agree.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // Task urls are routed by their task type, and a type not listed below does
                    // nothing on tap. Non-task urls open in WebViewActivity.
                    if (com.garrilix.walk.utils.TaskUrlUtils.isTaskUrl(url)) {
                        String type = com.garrilix.walk.utils.TaskUrlUtils.getTaskType(url);
                        if ("flop".equals(type)) {
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            // EXTRA_STYLE selects the InnerSplashActivity variant. Here 0 is used
                            // for flop, 3 for chouhongbao and 2 for index_guideLottery, the same
                            // values HomeTaskBinder uses.
                            intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 0);
                            context.startActivity(intent);
                        } else if ("idionsPuzzle".equals(type)) {
                            // No activity is started here; a HOME_CCY_PAGE event is posted on
                            // EventBus, the same event the chengyu branch posts.
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                        } else if ("chouhongbao".equals(type)) {
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            // The next line casts the context to Activity, so this branch needs
                            // the page view to carry an Activity context.
                            intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 3);
                            ((Activity) context).startActivity(intent);
                        } else if ("index_guideLottery".equals(type)) {
                            Intent intent = new Intent(context, InnerSplashActivity.class);
                            intent.putExtra(InnerSplashActivity.EXTRA_STYLE, 2);
                            context.startActivity(intent);
                        } else if ("byxjhb".equals(type)) {
                            context.startActivity(new Intent(context, CashRedEnvelopeActivity.class));
                            // The click statistic is recorded after the screen is started, and
                            // only the byxjhb and chengyu branches record one.
                            ClickStatistics.getInstance().onEvent(JlApp.context, "homepg_100yuanbanner_click");
                        } else if ("chengyu".equals(type)) {
                            EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                            ClickStatistics.getInstance().onEvent(JlApp.context, "homepg_cgbanner_click");
                        }
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        // WebViewActivity is given the url under "Url" and an empty "Title".
                        bundle.putString("Url", url);
                        bundle.putString("Title", "");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
