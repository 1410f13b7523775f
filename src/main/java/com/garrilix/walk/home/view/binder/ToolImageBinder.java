/*
 * Renders a row of one, two or three clickable tool images and routes a tap by the link behind the
 * tapped image. onBindViewHolder shows the one layout matching the list size and loads each
 * entry's src with Glide, as an animated GIF when the source ends in .gif. It also stores each
 * entry's url in the holder's firstUrl, secondUrl and thirdUrl by position. The holder's onClick
 * maps the tapped view id to one of those fields. It then opens an in-app screen, posts an event,
 * calls the GuideListener given to the constructor, or falls back to WebViewActivity.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.utils.TaskUrlUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLog;
import unnamed.GuideListener;

public class ToolImageBinder extends ItemViewBinder<HomeToolImageTask, ToolImageBinder.ImageViewHolder> {
    /**
     * Kept by the binder and copied into each holder at bind time, so the "aqjc" action can reach
     * it from onClick.
     */
    private GuideListener listener;
    private String tag = "MainImageViewBinder";

    public ToolImageBinder(GuideListener listener) {
        this.listener = listener;
    }
    /**
     * Every branch sets the visibility of all three layouts explicitly, because a recycled holder
     * may last have shown a different image count.
     */
    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder imageViewHolder,
                                    @NonNull HomeToolImageTask homeToolImageTask) {
        // A skipped bind leaves the holder's layouts, images, urls and listener from its previous
        // item.
        if (homeToolImageTask == null ||
                homeToolImageTask.getData() ==null ||
                homeToolImageTask.getData().getList() == null){
            return;
        }
        imageViewHolder.listener = listener;
        List<HomeToolImageTask.DataBean.ListBean> list = homeToolImageTask.getData().getList();
        // Three or more entries show the three-image layout with the first three entries, and an
        // empty list hides all three layouts.
        int size = list.size();
        AppLog.debug(tag, "image size = " + size);
        // Entries 0, 1 and 2 go to threeImageOne, threeImageTwo and threeImageThree in order, and
        // their urls go to firstUrl, secondUrl and thirdUrl in the same order.
        if (size >= 3) {
            imageViewHolder.oneImageOne.setVisibility(View.GONE);
            imageViewHolder.twoLayout.setVisibility(View.GONE);
            imageViewHolder.threeLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    imageViewHolder.firstUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), imageViewHolder.threeImageOne);
                } else if(i == 1)  {
                    imageViewHolder.secondUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), imageViewHolder.threeImageTwo);
                }else if (i == 2){
                    imageViewHolder.thirdUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), imageViewHolder.threeImageThree);
                }
            }

            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean data = list.get(i);
                if (TaskUrlUtils.isTaskUrl(data.getUrl())) {
                    String action = TaskUrlUtils.getTaskAction(data.getUrl());
                    if ("aqjc".equals(action)) {
                        if (data.isShowGuide()) {
                            break;
                        }
                    }
                }
            }

        }else if (size == 2){
            // With two entries only twoLayout is visible. thirdUrl keeps any earlier value, but no
            // visible view reads it.
            imageViewHolder.oneImageOne.setVisibility(View.GONE);
            imageViewHolder.threeLayout.setVisibility(View.GONE);
            imageViewHolder.twoLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    imageViewHolder.firstUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), imageViewHolder.twoImageOne);
                } else if(i == 1)  {
                    imageViewHolder.secondUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), imageViewHolder.twoImageTwo);
                }
            }

            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean data = list.get(i);
                if (TaskUrlUtils.isTaskUrl(data.getUrl())) {
                    String action = TaskUrlUtils.getTaskAction(data.getUrl());
                    if ("aqjc".equals(action)) {
                        if (data.isShowGuide()) {
                            break;
                        }
                    }
                }
            }

        }else if (size == 1){
            // With one entry only oneImageOne is visible, and only firstUrl is refreshed.
            imageViewHolder.oneImageOne.setVisibility(View.VISIBLE);
            imageViewHolder.threeLayout.setVisibility(View.GONE);
            imageViewHolder.twoLayout.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    imageViewHolder.firstUrl = list.get(i).getUrl();
                    loadImage(list.get(i).getSrc(), imageViewHolder.oneImageOne);
                }
            }
            for (int i = 0; i < size; i++) {
                HomeToolImageTask.DataBean.ListBean data = list.get(i);
                if (TaskUrlUtils.isTaskUrl(data.getUrl())) {
                    String action = TaskUrlUtils.getTaskAction(data.getUrl());
                    if ("aqjc".equals(action)) {
                        if (data.isShowGuide()) {
                            break;
                        }
                    }
                }
            }
        } else {
            imageViewHolder.oneImageOne.setVisibility(View.GONE);
            imageViewHolder.threeLayout.setVisibility(View.GONE);
            imageViewHolder.twoLayout.setVisibility(View.GONE);
        }

    }
    /**
     * 加载图片，gif 按动图加载
     * @param imageUrl 图片url
     * @param imageView imageView
     */
    private void loadImage(String imageUrl, ImageView imageView) {
        // Any exception thrown while building the request is printed and swallowed, so one bad
        // image does not stop the rest of the bind.
        try {
            AppLog.debug(tag, "imageUrl = " + imageUrl);
            // The .gif suffix test is case-sensitive. GIFs are decoded as ARGB_8888 and
            // disk-cached with DiskCacheStrategy.RESOURCE. Any other value, null included, takes
            // Glide's default load path.
            if (imageUrl != null && imageUrl.endsWith(".gif")) {
                Glide.with(JlApp.instance)
                        .asGif()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load(imageUrl)
                        .into(imageView);
            } else {
                Glide.with(JlApp.instance)
                        .load(imageUrl)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    @NonNull
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // One layout holds all three variants, and onBindViewHolder decides which of them is
        // visible.
        View root = layoutInflater.inflate(R.layout.home_three_image_task_view, viewGroup, false);
        return new ImageViewHolder(root);
    }


    /**
     * Holds the views of all three layouts plus the urls of the current item, which onClick reads
     * at tap time rather than at bind time.
     */
    static final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout twoLayout;//2图布局
        private LinearLayout threeLayout;//3图布局
        private ImageView threeImageOne;//3图第一张imageview
        private ImageView threeImageTwo;//3图第2张imageview
        private ImageView threeImageThree;//3图第3张imageview
        private String firstUrl;//第一个图片链接
        private String secondUrl;//第二个图片链接
        private String thirdUrl;//第三个图片链接
        private ImageView twoImageOne;//2图第一张imageview
        private ImageView twoImageTwo;//2图第二张imageview
        private ImageView oneImageOne;//1图第一张imageview
        private String clickedUrl;//点击的链接
        /**
         * Public and overwritten on every bind that passes the null checks; it stays null until
         * the first such bind.
         */
        public GuideListener listener;
        private ImageViewHolder(@NonNull View itemView){
            super(itemView);
            twoLayout = itemView.findViewById(R.id.two_lay);
            threeLayout = itemView.findViewById(R.id.three_lay);
            threeImageOne = itemView.findViewById(R.id.three_lay_one_image_view);
            threeImageTwo = itemView.findViewById(R.id.three_lay_two_image_view);
            threeImageThree = itemView.findViewById(R.id.three_lay_three_image_view);
            twoImageOne = itemView.findViewById(R.id.two_lay_one_image_view);
            twoImageTwo = itemView.findViewById(R.id.two_lay_two_image_view);
            oneImageOne = itemView.findViewById(R.id.one_lay_one_image_view);

            // All six image views share this holder as their listener, and onClick tells them
            // apart by view id.
            threeImageOne.setOnClickListener(this);
            threeImageTwo.setOnClickListener(this);
            threeImageThree.setOnClickListener(this);
            twoImageOne.setOnClickListener(this);
            twoImageTwo.setOnClickListener(this);
            oneImageOne.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (itemView == null) {
                return;
            }

            Context context = itemView.getContext();
            if (context == null) {
                return;
            }

            // The first image of any layout reads firstUrl, the second images read secondUrl, and
            // the third reads thirdUrl. If no id matches, clickedUrl keeps its value from the
            // previous tap.
            if (v.getId() == R.id.three_lay_one_image_view) {//点击第一个
                clickedUrl = firstUrl;
            } else if (v.getId() == R.id.three_lay_two_image_view) {//点击第二个
                clickedUrl = secondUrl;
            } else if (v.getId() == R.id.three_lay_three_image_view) {//点击第三个
                clickedUrl = thirdUrl;
            } else if (v.getId() == R.id.two_lay_one_image_view) {//点击2图第一个
                clickedUrl = firstUrl;
            } else if (v.getId() == R.id.two_lay_two_image_view) {//点击2图第二个
                clickedUrl = secondUrl;
            } else if (v.getId() == R.id.one_lay_one_image_view) {//点击1图第一个
                clickedUrl = firstUrl;
            }
            AppLog.debug("MainImageViewBinder", "mUrl = " + clickedUrl);
            // "flop", "sjjw", "index_guideLottery" and "chouhongbao" open InnerSplashActivity with
            // EXTRA_TYPE 0, 6, 2 and 3. "aqjc" calls showGuide when a listener is set.
            // "idionsPuzzle" posts the HOME_CCY_PAGE event. "signed" is dispatched as
            // "index_guideSign", and any other action is dispatched unchanged.
            if (TaskUrlUtils.isTaskUrl(clickedUrl)) {
                String action = TaskUrlUtils.getTaskAction(clickedUrl);
                if ("flop".equals(action)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 0);
                    context.startActivity(intent);
                } else if ("aqjc".equals(action)) {//显示引导页
                    if (listener != null) {
                        listener.showGuide();
                    }
                }else if ("sjjw".equals(action)){
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 6);
                    context.startActivity(intent);
                }else if ("idionsPuzzle".equals(action)) {//成语页面
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                }else if ("signed".equals(action)){//签到
                    DispatchActivity.dispatch(context, "index_guideSign", "");
                }else if ("index_guideLottery".equals(action)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 2);
                    context.startActivity(intent);
                }else if ("chouhongbao".equals(action)) {
                    Intent intent = new Intent(context, InnerSplashActivity.class);
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3);
                    context.startActivity(intent);
                }else {
                    DispatchActivity.dispatch(context, action, "");
                }
            } else {
                // Every clicked URL that isTaskUrl rejects goes to WebViewActivity under the "Url"
                // key with an empty "Title".
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("Url", clickedUrl);
                b.putString("Title", "");
                intent.putExtras(b);
                context.startActivity(intent);
            }
        }
    }
}
