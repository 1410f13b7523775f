/*
 * Binds one native draw-feed ad item into a recycled list cell: it fills the small card, big card,
 * source row, avatar and end overlay from a DrawAd, then either plays the ad's custom video in
 * DPPlayerView or shows the ad's own view in adFrame. Playback events come from two sources,
 * videoListener on the custom player and the ad's own video and replay listeners. Both sources
 * update shared flags (paused, skipAutoPlay, stopped, card-shown flags) and forward start, pause,
 * continue and complete to the reporter, the per-ad listener and the global grid or draw listener.
 * Lifecycle calls onBindView, onBindData, onVisible/onShow, onHide/onPause and onRecycle decide
 * when playback starts, stops and is released.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.PlayerVideoListener;
import com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSettings;
import unnamed.DrawAdModel;
import unnamed.AdEventBus;
import unnamed.AdManager2;
import unnamed.AdEventReporter;
import unnamed.AdParamsUtil;
import unnamed.AdEvent;
import unnamed.DrawAd;
import unnamed.AdEventListener;

/**
 * 穿山甲广告 holder
 */
public class DrawAdViewHolder extends BaseDrawHolder<DrawItem> {


    /**
     * 是否最后停留在视频完成界面
     */
    private boolean skipAutoPlay;
    /**
     * Chooses which global listener receives play events: 1 or 11 selects
     * LuckInfo.sGridAdListener, any other value selects LuckInfo.sDrawAdListener.
     */
    private int sceneType;

    /**
     * Set only by pausePlayback and cleared by onStart; while true, the -41 info branch in
     * videoListener does not treat the player as resumed.
     */
    private boolean pausedByUser;
    private Button overlayButton;
    /**
     * Latest progress exactly as the player reported it, used as the pause position; unlike
     * lastProgress it can move backward.
     */
    private long currentPosition;
    /**
     * Set by pauseVideo and consumed once by resumeVideoIfNeeded. It is volatile because it is
     * read outside the main bind path.
     */
    private volatile boolean resumeOnShow;
    private boolean blueButtonShown;
    private ViewGroup smallCardLayout;
    private boolean paused;
    private Button bigCardButton;
    private ImageView overlayIcon;
    private ViewGroup parentGroup;
    /**
     * Becomes true on onPrepared or onStart and is reset on every bind; adFrame taps are ignored
     * until it is true, and onRecycle reports a break only when it is true.
     */
    private volatile boolean videoReady;
    private FrameLayout overLayout;
    private FrameLayout adFrame;
    /**
     * The "EmptyView" child that detachCardView removed from parentGroup; restoreCardView adds it
     * back to the same parent.
     */
    private View removedView;
    private Button smallCardButton;
    private LinearLayout sourceLayout;
    /**
     * Set by the big card's close button so showCardsByProgress stops re-showing the big card;
     * cleared by an overlay tap and by onBindData.
     */
    private boolean cardClosed;
    private boolean playCompleted;
    /**
     * High-water mark of playback progress, used for video pause, continue, error and break
     * reports; onComplete sets it to the full duration.
     */
    private long lastProgress;
    /**
     * Counts completions and replays on the ad's own player; at 2 the cards and commLayout are
     * hidden and the count restarts at 0.
     */
    private int completionCount;
    /**
     * True only between stopVideo and the next pause or stop. onStart uses it to tell a requested
     * start from a late or stray start, which it stops.
     */
    private boolean stopped;
    private ImageView coverView;
    private View adView;
    private boolean bigCardShown;
    private TextView overlayTitle;
    private ViewGroup bigCardLayout;
    private RelativeLayout smallCardButtonLayout;
    /**
     * True while the cell is on screen (onShow/onVisible) and false after onHide/onPause;
     * showMedia auto-starts only when it is true.
     */
    private boolean attached = false;
    private DrawAdModel adInfo;
    private ImageView playIcon;
    private DrawAd currentAd;
    /**
     * Decides whether a player error is reported as a mid-play error (true) or a start error
     * (false); set in onStart and cleared by pausePlayback.
     */
    private boolean playStarted;
    private DPPlayerView playerView;
    private int position;

    /**
     * Runs the overlay countdown started by updateOverlayVisibility; it is paused, resumed,
     * stopped and released together with the cell's lifecycle.
     */
    private final VideoPlaybackHelper playbackHelper = new VideoPlaybackHelper();
    /**
     * Countdown callbacks: one simulates a tap on the end overlay, the other asks the adapter to
     * move on to the next item.
     */
    private final VideoPlaybackHelper.PlaybackHelperListener playbackListener = new VideoPlaybackHelper.PlaybackHelperListener() {
        @Override
        public void onOverlayClick() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override
        public void onPlayNext() {
            if (drawCallback != null) {
                drawCallback.onPlayNext(true);
            }
        }
    };
    private DrawItem drawItem;
    private DPWidgetDrawParams drawParams;
    private DPCircleImage avatarView;
    private TextView overlayDesc;
    private boolean smallCardShown;

    private DPDrawAdCommLayout commLayout;

    /**
     * Events from the custom DPPlayerView; used only when canPlayVideo chose the custom player,
     * since bindVideo is the only place it is attached.
     */
    private PlayerVideoListener videoListener = new PlayerVideoListener() {
        @Override
        public void onPrepared() {
            videoReady = true;
        }

        @Override
        public void onError(int what, String msg, Throwable throwable) {
            // A cover image shows when playback fails; it is loaded at half the screen size, for
            // example 540 by 1170 on a 1080 by 2340 screen.
            if (currentAd != null && !TextUtils.isEmpty(currentAd.getCoverUrl())) {
                // 播放出错，设置封面
                coverView.setVisibility(View.VISIBLE);
                ImageRequest frameRequest = ImageLoader
                        .with(InnerManager.getContext())
                        .load(currentAd.getCoverUrl());
                frameRequest.centerCrop();
                frameRequest.resize(
                        com.bytedance.sdk.dp.utils.UIUtils.roundToInt(com.bytedance.sdk.dp.utils.UIUtils.getScreenWidth(InnerManager.getContext()) / 2.0f),
                        com.bytedance.sdk.dp.utils.UIUtils.roundToInt(com.bytedance.sdk.dp.utils.UIUtils.getScreenHeight(InnerManager.getContext()) / 2.0f)
                );
                frameRequest.into(coverView);
            }
            // playStarted picks the report type, so an error before onStart counts as a start
            // failure.
            if (currentAd != null && currentAd.getCustomVideo() != null) {
                if (playStarted) {
                    currentAd.getCustomVideo().reportVideoError(lastProgress, what, what);
                } else {
                    currentAd.getCustomVideo().reportVideoStartError(what, what);
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayError();
            }
            IDPAdListener listener;
            // The same selection between grid and draw listener is repeated in every playback
            // callback below.
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayPause(null);
            }

        }

        @Override
        public void onComplete() {
            // 播放完成
            paused = false;
            updateOverlayVisibility();
            if (AdSettings.getInstance().isOverlayEnabled()) {
                hideCards();
            }
            if (currentAd != null) {
                // Progress may stop short of the end, so lastProgress is set to the full duration
                // for any later report.
                lastProgress = currentAd.getVideoDuration();
                if (currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportVideoFinish();
                    notifyPlayComplete(currentAd.getVideoDuration());
                }
            }
            if (drawCallback != null && drawCallback.getPlayListener() != null) {
                drawCallback.getPlayListener().onPlayComplete();
            }
            IDPAdListener listener;
            if (sceneType == 1 || sceneType == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onStart() {
            // 播放开始
            if (drawCallback != null) {
                drawCallback.onVideoPlay();
            }
            // Starts are accepted only after stopVideo. If pauseVideo or pausePlayback cleared
            // stopped first, the start is undone so a hidden or paused cell stays silent.
            if (stopped) {
                if (currentAd != null && currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportVideoStart();
                    if (drawCallback != null) {
                        drawCallback.onItemPlay(drawItem);
                    }
                    notifyPlayStart(currentAd.getVideoDuration());
                }
                paused = false;
                pausedByUser = false;
                skipAutoPlay = false;
                // A start also counts as ready, which covers a start that arrives without
                // onPrepared.
                videoReady = true;
                playStarted = true;
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayStart();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            } else {
                playerView.stop();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            // -42 is handled as a pause, but not when skipAutoPlay is set, because that state
            // already belongs to the end overlay and is not a pause the viewer made.
            if (what == -42 && !skipAutoPlay) {
                // 播放器暂停
                if (currentAd != null && currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportVideoPause(lastProgress);
                    notifyPlayPause(currentPosition, currentAd.getVideoDuration());
                }
                paused = true;
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayPause();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            } else if (what == -41 && paused && !pausedByUser) {
                // 播放器恢复
                if (currentAd != null && currentAd.getCustomVideo() != null) {
                    currentAd.getCustomVideo().reportVideoContinue(lastProgress);
                    notifyPlayContinue();
                    // paused is cleared only when a custom video exists, matching the pause
                    // branch, which reports only in that case as well.
                    paused = false;
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayContinue();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }
        }

        @Override
        public void onProgress(long progress) {
            if (currentAd != null) {
                // Card stages follow progress against the ad's declared duration, not against the
                // player's own duration.
                showCardsByProgress(progress, currentAd.getVideoDuration());
            }
            // lastProgress never decreases, so a seek backward or a restart does not lower the
            // reported progress.
            if (lastProgress < progress) {
                lastProgress = progress;
            }
            currentPosition = progress;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };

    private DrawAdapter.Callback drawCallback;

    /**
     * Hides or shows adFrame when a DrawAdVisibilityEvent for this cell's position arrives on
     * AdEventBus; events for other positions are skipped.
     */
    private AdEventListener visibilityListener = new AdEventListener() {
        @Override
        public void onEvent(AdEvent event) {
            try {
                if (!(event instanceof DrawAdVisibilityEvent)) {
                    return;
                }
                DrawAdVisibilityEvent adEvent = (DrawAdVisibilityEvent) event;
                if (position != adEvent.getPosition()) {
                    return;
                }
                // INVISIBLE keeps adFrame's layout space, so the cards around it do not move when
                // it is hidden.
                adFrame.setVisibility(adEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
            } catch (Throwable e) {
                // ignore
            }
        }
    };

    /**
     * Keeps the scene type, ad model, adapter callback and widget params for the life of the
     * holder; views are looked up later in onBindView.
     */
    DrawAdViewHolder(int sceneType, DrawAdModel adInfo, DrawAdapter.Callback callback, DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        this.adInfo = adInfo;
        this.drawCallback = callback;
        this.drawParams = drawParams;
    }

    /**
     * 根据视频播放进度显示不同样式的卡片
     */
    private void showCardsByProgress(long current, long duration) {
        // Ads shorter than 12000 never take the staged path; showCardsForAd shows their blue
        // button at once instead.
        if (duration < 12000) {
            return;
        }
        // Each stage runs once per flag reset. For duration 15000: progress 6000 fades in the
        // small button, 8000 turns it blue, 12500 shows the big card unless cardClosed is set;
        // repeated progress ticks inside a window do nothing.
        if (current >= 5000 && current < 7000) {
            // 小卡片
            if (smallCardShown) {
                return;
            }
            smallCardShown = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            smallCardButtonLayout.startAnimation(getFadeInAnimation());
            smallCardButtonLayout.setVisibility(View.VISIBLE);
        } else if (current >= 7000 && current < 12000) {
            // 蓝色按钮
            if (blueButtonShown) {
                return;
            }
            blueButtonShown = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (current >= 12000 && !cardClosed) {
            // 大卡片
            if (bigCardShown) {
                return;
            }
            // The big card replaces the small button, the source row and the marquee. The close
            // button in bindBigCard brings them back.
            bigCardShown = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            smallCardButtonLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * 调整广告卡片的底部 bottomMargin
     */
    private void adjustBottomMargin() {
        // The offset from DrawUtils is in dp and goes to commLayout unchanged. Its pixel value is
        // clamped to at least 0 and at most half the screen height; for example 20 dp becomes 60
        // px at density 3.
        int bottomOffset = DrawUtils.getBottomOffset(sceneType, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomOffset);
        int bottomMargin = com.bytedance.sdk.dp.utils.UIUtils.dp2px(bottomOffset);
        if (bottomMargin < 0) {
            bottomMargin = 0;
        }
        bottomMargin = Math.min(bottomMargin, com.bytedance.sdk.dp.utils.UIUtils.getScreenHeight(InnerManager.getContext()) / 2);
        ViewGroup.MarginLayoutParams smallParams = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        // The small card sits 36 dp above that margin and the big card 12 dp above it.
        smallParams.bottomMargin = bottomMargin + com.bytedance.sdk.dp.utils.UIUtils.dp2px(36);
        smallCardLayout.setLayoutParams(smallParams);

        ViewGroup.MarginLayoutParams bigParams = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        bigParams.bottomMargin = bottomMargin + com.bytedance.sdk.dp.utils.UIUtils.dp2px(12);
        bigCardLayout.setLayoutParams(bigParams);
    }

    /**
     * 绑定视频蒙层
     */
    private void bindOverlay(@NonNull DrawAd ad, int position) {
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());

        // These views are kept in fields because bindTouchArea later registers them as creative
        // views, so bindOverlay must run before bindTouchArea.
        overlayButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overlayIcon = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overlayTitle = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overlayDesc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);


        ImageRequest iconRequest = ImageLoader
                .with(overlayIcon.getContext())
                .load(ad.getIconUrl());
        iconRequest.centerCrop();
        iconRequest.resize(
                com.bytedance.sdk.dp.utils.UIUtils.dp2px(30),
                com.bytedance.sdk.dp.utils.UIUtils.dp2px(30)
        );
        iconRequest.into(overlayIcon);
        // 点击视频蒙层，开始播放视频，卡片
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClosed = false;
                overLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showCardsForAd(ad);
                showMedia(true, ad, position);
            }
        });
        // 视频蒙层中的按钮文案
        overlayButton.setText(ad.getButtonText());
    }

    /**
     * Only one fade-in instance exists and it is reused by all three card stages.
     */
    private Animation alphaAnimation;

    /**
     * Created on first use: a 500 ms fade from transparent to opaque that speeds up as it runs.
     */
    private Animation getFadeInAnimation() {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return alphaAnimation;
    }

    /**
     * The parameter holds the video duration, which is stored in the map as the duration entry.
     */
    private void notifyPlayStart(long position) {
        AdEventReporter.getInstance().reportPlayStart(adInfo);

        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdInfoMap();
            AdParamsUtil.putDuration(position, map);
            listener.onDPAdPlayStart(map);
        }
    }

    /**
     * A held ad is reused. Otherwise it is fetched from AdManager2 for adInfo, and if none is
     * ready the cell stays unbound. The bind order matters: the card binders fill the button and
     * layout fields that showMedia and bindTouchArea then use.
     */
    private void bindAd(int position) {
        DrawAd ad = currentAd;
        if (ad == null) {
            ad = AdManager2.getInstance().getAd(adInfo);
            if (ad == null) {
                return;
            }
        }
        currentAd = ad;
        bindAvatar(ad);
        // 卡片
        bindSmallCard(ad);
        // 广告来源
        bindSource(ad);
        // 大卡片
        bindBigCard(ad);

        // 蒙版
        bindOverlay(ad, position);
        // 媒体
        showMedia(false, ad, position);
        // 点击区域
        bindTouchArea(ad, position);
    }

    /**
     * 是否应该播穿山甲的视频
     *
     * @return true 应该播放穿山甲视频
     */
    private boolean canPlayVideo(DrawAd ad) {
        // The custom player is used only if the ad exists, has a custom video with a non-empty
        // URL, and the settings allow the custom player; otherwise the ad's own view is shown.
        if (ad == null) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getCustomVideo() == null) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getCustomVideo().getVideoUrl())) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!AdSettings.getInstance().isCustomPlayerEnabled()) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d("DrawHolderAdNative", "ad support tt sdk player");
        return true;
    }

    /**
     * 播放图标的缩放动画
     */
    private Animation scaleAnimation;

    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            // The icon starts at 1.5 times its size and shrinks to normal size around its center
            // in 150 ms. fillAfter keeps the final scale.
            scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    private void bindVideo(DrawAd ad) {
        if (ad == null) {
            return;
        }
        // Taps do nothing until the video is ready. If the video is parked at the end with
        // skipAutoPlay set and not playing, a tap replays through the overlay handler and returns
        // early. Otherwise a tap toggles play and the play icon and commLayout animation follow
        // the new state.
        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoReady) {
                    return;
                }
                if (skipAutoPlay && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlay();
                }

                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    refreshCards();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());

                    commLayout.pauseAnim();
                    loadMusicAvatar(ad);
                }
            }
        });

        // Looping is off, so the end of the video always reaches onComplete and the overlay logic.
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.setUrl(ad.getCustomVideo().getVideoUrl(), "");
    }

    /**
     * The music avatar shows the ad icon at 30 dp with a default placeholder; it is reloaded after
     * each pause or resume because the animation is restarted there.
     */
    private void loadMusicAvatar(DrawAd ad) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest musicRequest = ImageLoader
                    .with(InnerManager.getContext())
                    .load(ad.getIconUrl());
            musicRequest.placeholder(R.drawable.ttdp_music_avatar_default);
            musicRequest.centerCrop();
            musicRequest.resize(
                    com.bytedance.sdk.dp.utils.UIUtils.dp2px(30),
                    com.bytedance.sdk.dp.utils.UIUtils.dp2px(30)
            );
            musicRequest.into(commLayout.getMusicImgView());
        }
    }

    /**
     * 绑定可触摸区域
     *
     * @param ad {@link DrawAd}
     */
    private void bindTouchArea(DrawAd ad, int index) {
        // clickViews are the card containers; creativeViews are the buttons and overlay parts. The
        // avatar joins them only when the settings enable avatar clicks.
        if (ad == null) {
            return;
        }
        showCardsForAd(ad);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(smallCardLayout);
        clickViews.add(bigCardLayout);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(smallCardButton);
        creativeViews.add(bigCardButton);
        creativeViews.add(overlayButton);
        creativeViews.add(overlayIcon);
        creativeViews.add(overlayTitle);
        creativeViews.add(overlayDesc);
        if (avatarView != null && AdSettings.getInstance().isAvatarClickEnabled()) {
            creativeViews.add(avatarView);
        }

        // Both click callbacks record a click in the same way, so a card tap and a button tap each
        // report once through the reporter and the per-ad listener.
        ad.registerViewForInteraction(adFrame, clickViews, creativeViews, new DrawAd.InteractionListener() {
            @Override
            public void onAdClicked(View view, DrawAd ad) {
                AdEventReporter.getInstance().reportClick(adInfo);
                // 广告点击
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdInfoMap());
                }
            }

            @Override
            public void onAdCreativeClick(View view, DrawAd ad) {
                AdEventReporter.getInstance().reportClick(adInfo);
                // 广告点击
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdInfoMap());
                }
            }

            @Override
            public void onAdShow(DrawAd ad) {
                AdEventReporter.getInstance().reportShow(adInfo);
                // 广告显示
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildAdInfoMap());
                }
            }
        });
    }

    /**
     * 绑定广告主体的头像
     *
     * @param ad {@link DrawAd}
     */
    private void bindAvatar(@NonNull DrawAd ad) {
        // The avatar view comes from commLayout and may be absent; the music avatar is loaded in
        // either case.
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest avatarRequest = ImageLoader
                    .with(InnerManager.getContext())
                    .load(ad.getIconUrl());
            avatarRequest.placeholder(R.drawable.ttdp_head);
            avatarRequest.centerCrop();
            avatarRequest.resize(
                    com.bytedance.sdk.dp.utils.UIUtils.dp2px(30),
                    com.bytedance.sdk.dp.utils.UIUtils.dp2px(30)
            );
            avatarRequest.into(avatarView);
        }

        loadMusicAvatar(ad);
    }

    /**
     * The per-ad listener is looked up in AdManager2's shared map by adInfo's listener key; it is
     * null when the map or adInfo is missing.
     */
    private IDPAdListener getAdListener() {
        if (AdManager2.getInstance().adListeners == null || adInfo == null) {
            return null;
        }
        return AdManager2.getInstance().adListeners.get(adInfo.getListenerKey());
    }

    /**
     * 计算显示视频
     */
    private void showMedia(boolean play, DrawAd ad, int position) {
        if (ad == null) {
            return;
        }
        // On the custom path, the video starts at once only when this cell is the adapter's
        // current position and is on screen; otherwise it waits for onVisible or
        // resumeVideoIfNeeded.
        if (canPlayVideo(ad)) {
            playerView.setVisibility(View.VISIBLE);
            // A replay from the overlay resets the player first, so the next start plays the video
            // from the beginning.
            if (play) {
                playerView.resetState();
                playerView.setLooping(false);
            }
            bindVideo(ad);
            if (drawCallback.getCurrentPosition() == position && attached) {
                stopVideo();
            }
        } else {
            showFallbackImage(ad, position);
        }
    }

    /**
     * 广告来源
     *
     * @param ad {@link DrawAd}
     */
    private void bindSource(@NonNull DrawAd ad) {
        // The source row shows the title prefixed with "@", the description and the ad logo
        // bitmap, and makes the whole small card visible.
        TextView sourceTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        sourceTv.setText("@" + ad.getTitle());

        // 广告来源
        TextView descTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView logoIv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descTv.setText(ad.getDescription());
        logoIv.setImageBitmap(ad.getAdLogo());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定小卡片
     *
     * @param ad {@link DrawAd}
     */
    private void bindSmallCard(@NonNull DrawAd ad) {
        // These views are looked up on every bind because the cell's views can belong to another
        // item after recycling.
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        smallCardButtonLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView smallIcon = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        ImageRequest smallIconRequest = ImageLoader
                .with(smallIcon.getContext())
                .load(ad.getIconUrl());
        smallIconRequest.centerCrop();
        smallIconRequest.resize(
                com.bytedance.sdk.dp.utils.UIUtils.dp2px(30),
                com.bytedance.sdk.dp.utils.UIUtils.dp2px(30)
        );
        smallIconRequest.into(smallIcon);
    }

    /**
     * 根据配置显示视频蒙层，并按蒙层类型启动倒计时
     */
    private void updateOverlayVisibility() {
        if (overLayout == null) {
            return;
        }
        // The overlay is shown only when it is enabled and the countdown length is above 0. Type 0
        // sets skipAutoPlay with no countdown, type 1 counts down with skipAutoPlay cleared, type
        // 2 counts down with it set, and any other type leaves skipAutoPlay as it was.
        boolean showOverlay = AdSettings.getInstance().isOverlayEnabled();
        int overType = AdSettings.getInstance().getOverlayType();
        int seconds = 0;
        if (showOverlay) {
            seconds = AdSettings.getInstance().getOverlaySeconds();
        }
        overLayout.setVisibility(showOverlay && seconds > 0 ? View.VISIBLE : View.GONE);
        if (overType == 0) {
            skipAutoPlay = true;
        } else if (overType == 1) {
            skipAutoPlay = false;
            playbackHelper.start(playbackListener, overType, seconds);
        } else if (overType == 2) {
            skipAutoPlay = true;
            playbackHelper.start(playbackListener, overType, seconds);
        }
    }

    /**
     * Used only on the fallback path, where the ad plays in its own view and reports through these
     * listeners instead of videoListener.
     */
    private void registerAdCallbacks(DrawAd ad, int position) {
        if (ad == null) {
            return;
        }

        ad.setVideoListener(new DrawAd.VideoListener() {
            @Override
            public void onVideoError(int errorCode, int extraCode) {
                // 播放出错
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayError();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoPause(DrawAd ad, long playDuration, long videoDuration) {
                // 播放暂停
                paused = true;
                if (commLayout != null) {
                    commLayout.pauseAnim();
                    loadMusicAvatar(ad);
                }
                if (!skipAutoPlay) {
                    notifyPlayPause(playDuration, videoDuration);
                } else {
                    paused = false;
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayPause();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoContinue(DrawAd ad) {
                // 播放继续
                refreshCards();
                if (currentAd != null) {
                    showCardsForAd(currentAd);
                }
                // Reports to the reporter and the per-ad listener only when this cell is the
                // adapter's current item; a continue after a pause is reported as a continue, any
                // other continue as a start.
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    if (paused) {
                        notifyPlayContinue();
                        paused = false;
                    } else {
                        notifyPlayStart(ad.getVideoDuration());
                    }
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayContinue();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onVideoStart(DrawAd ad) {
                // 播放开始
                playCompleted = true;
                refreshCards();
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    notifyPlayStart(ad.getVideoDuration());
                }

                if (drawCallback != null) {
                    drawCallback.onItemPlay(drawItem);
                }

                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayStart();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoComplete(DrawAd ad, long duration) {
                // 播放完成
                skipAutoPlay = true;
                // Counts completions here and replays in onReplay; on reaching 2 the count goes
                // back to 0 and the cards and commLayout are hidden.
                completionCount++;
                if (completionCount >= 2) {
                    completionCount = 0;
                    hideCards();
                    // 隐藏commLayout
                    commLayout.setVisibility(View.GONE);
                }
                if (drawCallback != null && drawCallback.getCurrentPosition() == position) {
                    notifyPlayComplete(duration);
                }
                if (drawCallback != null && drawCallback.getPlayListener() != null) {
                    drawCallback.getPlayListener().onPlayComplete();
                }
                IDPAdListener listener;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                showCardsByProgress(current, duration);
            }

            @Override
            public void onVideoLoad(DrawAd ad) {
            }
        });

        // A replay rearms the card stages. When the custom player is not in use, nothing else
        // reports the new start, so it is reported here.
        ad.setReplayListener(new DrawAd.ReplayListener() {
            @Override
            public void onReplay() {
                // 复位状态，重新展示卡片
                completionCount++;
                hideCards();
                resetFlags();
                if (currentAd != null) {
                    showCardsForAd(currentAd);
                }
                if (!canPlayVideo(currentAd)) {
                    paused = false;
                    skipAutoPlay = false;
                    notifyPlayStart(ad.getVideoDuration());
                }
            }

            @Override
            public void onReplayEnd() {

            }
        });
    }

    /**
     * 尝试重新刷新卡片和图标等
     */
    private void refreshCards() {
        // Restarts the commLayout animation and reloads the music avatar; it is used on every
        // resume or start path.
        commLayout.resumeAnim();
        if (currentAd != null) {
            loadMusicAvatar(currentAd);
        }
    }

    /**
     * Returns an empty map if adInfo or currentAd is missing. Entries from the ad's media extra
     * are added last and replace keys of the same name.
     */
    private Map<String, Object> buildAdInfoMap() {
        Map<String, Object> map = new HashMap<>();
        if (adInfo != null && currentAd != null) {
            AdParamsUtil.fillAdParams(map, adInfo, currentAd, null);
            Map<String, Object> moreParams = currentAd.getMediaExtra();
            if (moreParams != null) {
                map.putAll(moreParams);
            }
        }
        return map;
    }

    /**
     * The video duration and the position reached are stored in the map next to the common ad
     * fields.
     */
    private void notifyPlayPause(long playDuration, long videoDuration) {
        AdEventReporter.getInstance().reportPlayPause(adInfo);

        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdInfoMap();
            AdParamsUtil.putDuration(videoDuration, map);
            AdParamsUtil.putProgress(playDuration, map);
            listener.onDPAdPlayPause(map);
        }
    }

    private void notifyPlayContinue() {
        AdEventReporter.getInstance().reportPlayContinue(adInfo);

        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdInfoMap());
        }
    }

    /**
     * Rearms all three progress stages, so showCardsByProgress shows them again on the next pass.
     */
    private void resetFlags() {
        bigCardShown = false;
        blueButtonShown = false;
        smallCardShown = false;
    }

    /**
     * Depth-first search by simple class name. It returns the first "EmptyView" in child order,
     * and null if adView is not a ViewGroup or has no such view.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = vg.getChildAt(i);
                String simpleName = v.getClass().getSimpleName();
                if ("EmptyView".equals(simpleName)) {
                    return v;
                }
                View found = findEmptyView(v);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 绑定大卡片
     *
     * @param ad {@link DrawAd}
     */
    private void bindBigCard(@NonNull DrawAd ad) {
        // The close button's touch area is enlarged by 10 dp on each side so it is easier to hit.
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        ImageView cardIcon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView cardCloseView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest requestIcon = ImageLoader
                .with(cardIcon.getContext())
                .load(ad.getIconUrl());
        requestIcon.centerCrop();
        requestIcon.resize(
                com.bytedance.sdk.dp.utils.UIUtils.dp2px(30),
                com.bytedance.sdk.dp.utils.UIUtils.dp2px(30)
        );
        requestIcon.into(cardIcon);
        com.bytedance.sdk.dp.utils.UIUtils.expandTouchArea(cardCloseView, com.bytedance.sdk.dp.utils.UIUtils.dp2px(10));
        // Closing the big card sets cardClosed, so progress does not show it again and the small
        // button, the source row and the marquee come back.
        cardCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClosed = true;
                smallCardButtonLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(ad.getButtonText());
    }

    private void notifyPlayComplete(long playDuration) {
        AdEventReporter.getInstance().reportPlayComplete(adInfo);

        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdInfoMap();
            AdParamsUtil.putDuration(playDuration, map);
            listener.onDPAdPlayComplete(map);
        }
    }

    /**
     * The fallback path: it subscribes to visibility events, attaches the ad's own listeners and
     * puts the ad's view into adFrame, replacing any earlier child.
     */
    private void showFallbackImage(DrawAd ad, int position) {
        if (ad == null) {
            return;
        }
        AdEventBus.getInstance().register(visibilityListener);
        registerAdCallbacks(ad, position);
        adView = ad.getAdView();
        if (adView != null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    /**
     * Null checks are needed because onRecycle and onComplete can run before the card views were
     * ever bound.
     */
    private void hideCards() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (smallCardButtonLayout != null) {
            smallCardButtonLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Short ads (under 12000) show the blue small button and the source row at once because their
     * progress stages never run; longer ads show only the source row and leave the button to
     * showCardsByProgress.
     */
    private void showCardsForAd(DrawAd ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (ad.getVideoDuration() < 12000) {
            smallCardButtonLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing stopped makes a late onStart stop the player again, and resumeOnShow lets
     * resumeVideoIfNeeded restart playback on the next onShow.
     */
    public void pauseVideo() {
        playbackHelper.pause();
        stopped = false;
        resumeOnShow = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    @Override
    public void onShow() {
        // Marks the cell on screen before resuming, since the resume paths check attached and the
        // other flags.
        super.onShow();
        attached = true;
        resumeVideoIfNeeded();
    }

    @Override
    public void onHide() {
        super.onHide();
        // On the fallback path, hiding detaches the ad's "EmptyView" child; on the custom path,
        // playback is fully stopped.
        attached = false;
        if (!canPlayVideo(currentAd)) {
            detachCardView();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        attached = false;
        pauseVideo();
    }

    /**
     * Starts playback: stopped is set first so the onStart that follows is accepted, and any
     * overlay or play icon is cleared.
     */
    public void stopVideo() {
        stopped = true;
        skipAutoPlay = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        refreshCards();
        if (currentAd != null) {
            showCardsForAd(currentAd);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    @Override
    public void handleAdAction(Activity activity, DrawAd.ActionListener listener) {
        if (currentAd != null) {
            currentAd.handleAction(activity, listener);
        }
    }

    /**
     * Looks up the shared views and resets per-item progress state; every other method reads these
     * fields, and they stay null until this runs.
     */
    @Override
    protected void onBindView(DrawItem drawItem, int position, @NonNull View itemView) {
        this.drawItem = drawItem;
        this.position = position;
        this.completionCount = 0;
        this.lastProgress = 0;
        this.stopped = false;
        this.videoReady = false;

        playIcon = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverView = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);

        smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * Removing and then adding the view puts it back as the last child of the parent; any failure
     * is ignored and the view stays detached.
     */
    public void restoreCardView() {
        try {
            if (parentGroup == null || removedView == null) {
                return;
            }
            parentGroup.removeView(removedView);
            parentGroup.addView(removedView);
        } catch (Throwable e) {
        }
    }

    /**
     * Saves the removed view and its parent so restoreCardView can add it back; nothing is removed
     * if there is no ad or no "EmptyView".
     */
    public void detachCardView() {
        if (currentAd == null) {
            return;
        }
        try {
            View found = findEmptyView(adView);
            if (found == null) {
                return;
            }
            removedView = found;
            ViewParent parent = removedView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup == null || removedView == null) {
                return;
            }
            parentGroup.removeView(removedView);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onRecycle() {
        // Resets per-item state and detaches everything so the cell can be bound to a new item.
        paused = false;
        completionCount = 0;
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        playbackHelper.release();
        AdEventBus.getInstance().unregister(visibilityListener);
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();
        // A break is reported only when a custom video had become ready and was not parked at the
        // end; it must run before currentAd is destroyed below.
        if (videoReady && !skipAutoPlay && canPlayVideo(currentAd)) {
            if (currentAd != null && currentAd.getCustomVideo() != null) {
                currentAd.getCustomVideo().reportVideoBreak(lastProgress);
            }
        }
        if (playerView != null) {
            // The listener is removed before release so release does not send callbacks into this
            // holder.
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (currentAd != null) {
            currentAd.destroy();
            // Clearing currentAd makes the next bindAd fetch a fresh ad instead of reusing the
            // destroyed one.
            currentAd = null;
        }
        if (commLayout != null) {
            commLayout.pauseAnim();
        }
    }

    @Override
    protected void onBindData(boolean preloaded, DrawItem drawItem, int position, @NonNull View itemView) {
        // A preloaded cell already holds player output, so the player is cleared before the new
        // bind.
        if (preloaded) {
            playerView.clear();
        }
        this.drawItem = drawItem;
        this.position = position;
        this.completionCount = 0;
        this.lastProgress = 0;
        this.stopped = false;
        this.videoReady = false;
        // Per-item state is reset before binding, so the card stages, the close state and
        // readiness start fresh for this item.
        this.cardClosed = false;

        resetFlags();
        adjustBottomMargin();
        commLayout.setClickDrawListener(drawCallback);
        bindAd(position);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    public void resumeVideoIfNeeded() {
        // Consumes the flag set by pauseVideo. Playback restarts only when no countdown is
        // running, the custom player is used and the video is not parked at the end.
        if (resumeOnShow && playerView != null) {
            resumeOnShow = false;
            if (!playbackHelper.isCounting() && canPlayVideo(currentAd) && !skipAutoPlay) {
                stopVideo();
            }
        }
        // The countdown helper is resumed on the custom path even when playback itself was not
        // restarted.
        if (canPlayVideo(currentAd)) {
            playbackHelper.resume();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        attached = true;
        // On the custom path, playback starts each time the cell becomes visible.
        if (canPlayVideo(currentAd)) {
            stopVideo();
        } else {
            // On the fallback path, an ad that reached the end gets its cards back and its view
            // reattached, and the end state is cleared; the "EmptyView" removed in onHide is then
            // restored.
            if (skipAutoPlay) {
                refreshCards();
                if (currentAd != null) {
                    showCardsForAd(currentAd);
                }
                showFallbackImage(currentAd, position);
                skipAutoPlay = false;
            }
            restoreCardView();
        }
    }

    public void pausePlayback() {
        // Fully stops the cell. pausedByUser blocks the -41 resume, and clearing playStarted makes
        // the next error count as a start failure.
        stopped = false;
        pausedByUser = true;
        playStarted = false;
        playerView.stop();
        playbackHelper.stop();

        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        smallCardButtonLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overLayout.setVisibility(View.GONE);
        // On the custom path the card stages are rearmed and hidden. The pause is reported only if
        // it was not already reported and the video was not parked at the end.
        if (canPlayVideo(currentAd)) {
            resetFlags();
            hideCards();
            if (currentAd != null && currentAd.getCustomVideo() != null && !paused && !skipAutoPlay) {
                currentAd.getCustomVideo().reportVideoPause(lastProgress);
                notifyPlayPause(currentPosition, currentAd.getVideoDuration());
            }
        }
        // paused stays false when skipAutoPlay is set, so the end-of-video state is not later
        // taken for a pause to continue.
        if (!skipAutoPlay) {
            paused = true;
        }
    }
}
