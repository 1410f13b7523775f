/*
 * Shows one advertisement page in a vertical draw feed. Binding finds the views, loads a draw ad
 * for the item's group, and then either plays the ad's own video URL in the embedded DPPlayerView
 * or puts the ad's own view into the player container. Two callback paths share the same flags
 * (paused, adComplete, progress, started): playerListener serves the embedded player, and the
 * PlayListener/StateListener pair from setupAdListeners serves the ad's view. Both paths drive the
 * report* helpers and the host's IDPAdListener. Progress ticks move the card UI from small button
 * to big card at fixed millisecond marks, and completion can show an overlay timed by
 * VideoPlaybackHelper. Views found in onBindView are used without null checks by most later calls,
 * so onBindView must run first.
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
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.proguard.event.PlayerCoverEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdEvent;
import unnamed.AdEventBus;
import unnamed.AdEventListener;
import unnamed.AdEventReporter;
import unnamed.AdLoadCallback;
import unnamed.AdManager2;
import unnamed.AdParamsUtil;
import unnamed.AdRequest;
import unnamed.AdSettings;
import unnamed.DrawAd;
import unnamed.DrawAdModel;
import unnamed.DrawItem;

/**
 * State is reset on each bind, not in the constructor, so one holder can serve several items in
 * turn. The boolean fields below are the only memory carried between player callbacks.
 */
public class DrawAdHolder extends BaseDrawHolder<DrawItem> {
    private DPWidgetDrawParams drawParams;
    private DrawAdapter.DrawListener drawListener;
    private DrawAdModel adModel;
    private DrawItem drawItem;
    /**
     * Scene values 1 and 11 send player events to LuckInfo.sGridAdListener; every other value
     * sends them to LuckInfo.sDrawAdListener.
     */
    private int drawScene;
    /**
     * Adapter position of the bound item, compared against the position carried by
     * PlayerCoverEvent.
     */
    private int position;
    /**
     * True between onAttach/onResume and onPause/onStop; bindAdData only starts playback on its
     * own while this is set.
     */
    private boolean selected = false;
    /**
     * Set by onRecycle so that an ad load finishing after recycling is dropped instead of binding
     * into dead views.
     */
    private boolean destroyed = false;
    private ImageView coverView;
    private ImageView playIcon;
    private DPPlayerView playerView;
    private FrameLayout playerContainer;
    private DrawAd drawAd;
    private View adView;
    private DPDrawAdCommLayout commLayout;
    private View itemView;
    private ViewGroup smallCard;
    private ViewGroup bigCard;
    private FrameLayout overLayout;
    private Button smallBtn;
    private Button bigBtn;
    private Button overBtn;
    private RelativeLayout btnLayout;
    private boolean bigCardShown;
    private boolean btnAnimShown;
    /**
     * Set when the big card's close button is tapped; it stops onProgress from showing the big
     * card again at the 12 s mark.
     */
    private boolean cardClicked;
    /**
     * Set by pauseAdVideo so that a later player resume info (-41) is not reported as a continue
     * after a pause the holder itself asked for.
     */
    private boolean userPaused;
    private boolean paused;
    private Animation alphaAnim;
    private Animation scaleAnim;
    /**
     * Tells onError whether playback had begun, which selects between reporting a break and
     * reporting an error.
     */
    private boolean started;
    private boolean adVideoStarted;
    /**
     * Most recent progress tick, used as the position in pause reports; it can move backwards,
     * unlike progress.
     */
    private long lastPosition;
    /**
     * Furthest position reached since binding: onProgressUpdate only ever raises it, and
     * onPlayComplete sets it to the full duration.
     */
    private long progress;
    /**
     * Counts completions and restarts on the ad-view path; onComplete hides the cards once it
     * reaches 2.
     */
    private int completeCount;
    /**
     * Set by playAdVideo and cleared by pause paths; onPlayStart pauses any start that happens
     * while it is false.
     */
    private boolean released;
    /**
     * Records that the overlay timer requested the next item, and is passed along when the overlay
     * hidden event is sent.
     */
    private boolean clickedFlag = false;
    /**
     * Limits overlay visible/hidden reporting to one event per attach; onAttach and the bind
     * methods clear it.
     */
    private boolean showReported = false;
    /**
     * Marks playback as finished; container taps then replay through the overlay, and pause
     * callbacks stop producing pause reports.
     */
    private boolean adComplete;
    private ImageView overIcon;
    private TextView overTitle;
    private TextView overDesc;
    /**
     * Runs the overlay countdown started in updateOverLayout and calls back through videoCallback.
     */
    private final VideoPlaybackHelper videoController = new VideoPlaybackHelper();
    /**
     * Bridges the overlay timer back into this holder: one callback replays the ad, the other asks
     * the list to move on.
     */
    private final VideoPlaybackHelper.PlaybackHelperListener videoCallback = new VideoPlaybackHelper.PlaybackHelperListener() {
        @Override
        public void onClickOverlay() {
            if (overLayout != null) {
                // A programmatic click runs the same replay handler that bindOverLayout installs
                // for user taps.
                overLayout.performClick();
            }
        }

        @Override
        public void onPlayRequest() {
            if (drawListener != null) {
                // Set before notifying so onVisibilityChanged can pass it along when the overlay
                // leaves the screen.
                clickedFlag = true;
                drawListener.onOverlayFinish(true);
            }
        }
    };

    private LinearLayout sourceLayout;
    /**
     * Read from the ad's media extras; when false, the mix card hides its live element.
     */
    private boolean liveSign;
    /**
     * Value 2 switches the page to the mix card layout and hands progress ticks to mixHolder
     * instead of the small and big cards.
     */
    private int proType;
    private DPCircleImage avatarView;

    /**
     * Guards the 5 s step in onProgress so the button fade-in runs once per play; resetFlags
     * clears it.
     */
    private boolean flag5s;
    /**
     * Set when the page is stopped; the next resumeIfNeeded consumes it to restart playback.
     * Volatile, so writes are seen across threads.
     */
    private volatile boolean pendingResume;

    /**
     * The detached child found by detachAvatar, kept with its parent so reattachAvatar can put it
     * back.
     */
    private View removedView;
    private ViewGroup adParent;
    /**
     * Mix card built only when proType is 2; bindAdView releases the previous one before a new one
     * replaces it.
     */
    private MixCard mixHolder;
    /**
     * False until the embedded player reports prepared or started; container taps are ignored
     * until then.
     */
    private volatile boolean videoReady;
    /**
     * Becomes true when the media extras contain a coupon key; the key's value is not read.
     */
    private boolean hasCoupon;

    /**
     * Registered in bindAd and unregistered in onRecycle; it shows or hides the player container
     * when a cover event names this page's position.
     */
    private AdEventListener drawEventListener = new AdEventListener() {
        @Override
        public void onEvent(AdEvent event) {
            // Any failure here, for example playerContainer not yet bound, is swallowed so a bus
            // event cannot crash the feed.
            try {
                if (event instanceof PlayerCoverEvent) {
                    PlayerCoverEvent drawEvent = (PlayerCoverEvent) event;
                    if (position == drawEvent.getPosition()) {
                        // INVISIBLE rather than GONE keeps the container's layout space while it
                        // is covered.
                        playerContainer.setVisibility(drawEvent.isCovered() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    };

    /**
     * 播放器回调监听器
     */
    private VideoListener playerListener = new VideoListener() {
        // Callbacks from the embedded DPPlayerView; they are installed only when canPlayAdVideo
        // holds and setupPlayer runs.
        @Override
        public void onPrepared() {
            videoReady = true;
        }

        // Notifies the list first, before any gating, so the adapter learns of the start even when
        // the holder then pauses it.
        @Override
        public void onPlayStart() {
            if (drawListener != null) {
                drawListener.onAdPlayStart();
            }
            // A start that did not come through playAdVideo, such as one after pauseVideo cleared
            // released, is paused at once and reports nothing.
            if (!released) {
                playerView.pause();
                return;
            }
            if (drawAd != null && drawAd.getCustomVideo() != null) {
                drawAd.getCustomVideo().reportVideoStart();
                if (drawListener != null) {
                    drawListener.onItemPlay(drawItem);
                }
                reportStart(drawAd.getDuration());
            }
            // A fresh start clears every pause and completion flag, so later pause and continue
            // callbacks are judged against this play.
            paused = false;
            userPaused = false;
            adComplete = false;
            videoReady = true;
            started = true;
            if (drawListener != null && drawListener.getVideoStateListener() != null) {
                drawListener.getVideoStateListener().onStart();
            }
            IDPAdListener listener;
            // Global host listeners get a parameterless notification; the detailed params go
            // through reportStart above.
            if (drawScene == 1 || drawScene == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onPlayComplete() {
            paused = false;
            // The overlay is updated before the cards are hidden, and adComplete is set inside
            // updateOverLayout according to the overlay mode.
            updateOverLayout();
            if (AdSettings.getInstance().isOverlayEnabled()) {
                hideCards();
            }
            if (drawAd != null) {
                // Forcing progress to the full duration makes any later pause or exit report show
                // the video as fully watched.
                progress = drawAd.getDuration();
                if (drawAd.getCustomVideo() != null) {
                    drawAd.getCustomVideo().reportVideoComplete();
                    reportComplete(drawAd.getDuration());
                }
            }
            if (drawListener != null && drawListener.getVideoStateListener() != null) {
                drawListener.getVideoStateListener().onComplete();
            }
            IDPAdListener listener;
            if (drawScene == 1 || drawScene == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayComplete(null);
            }
        }

        // On a player failure, the ad's cover image is shown in place of the video when a cover
        // URL exists.
        @Override
        public void onError(int what, String msg, Throwable extra) {
            if (drawAd != null && !TextUtils.isEmpty(drawAd.getCoverUrl())) {
                coverView.setVisibility(View.VISIBLE);
                ImageRequest request =
                        ImageLoader.with(InnerManager.getContext()).load(drawAd.getCoverUrl());
                request.centerCrop();
                // The request size is half the screen in each axis, converted from px to dp; a
                // 1080x2340 px screen requests 540x1170 px worth of dp.
                float maxWidth = UIUtils.getScreenWidth(InnerManager.getContext()) / 2f;
                float maxHeight = UIUtils.getScreenHeight(InnerManager.getContext()) / 2f;
                request.resize(UIUtils.px2dp(maxWidth), UIUtils.px2dp(maxHeight));
                request.into(coverView);
            }
            if (drawAd != null && drawAd.getCustomVideo() != null) {
                // started is true only after onPlayStart ran and before pauseAdVideo cleared it,
                // so a failure mid-play is reported as a break at the furthest progress.
                if (started) {
                    drawAd.getCustomVideo().reportVideoBreak(progress, what, what);
                } else {
                    drawAd.getCustomVideo().reportVideoError(what, what);
                }
            }
            if (drawListener != null && drawListener.getVideoStateListener() != null) {
                drawListener.getVideoStateListener().onError();
            }
            IDPAdListener listener;
            if (drawScene == 1 || drawScene == 11) {
                listener = LuckInfo.sGridAdListener;
            } else {
                listener = LuckInfo.sDrawAdListener;
            }
            if (listener != null) {
                listener.onDPAdPlayPause(null);
            }
        }

        // Info codes -42 and -41 are the only ones acted on: -42 is handled as a pause and -41 as
        // a resume.
        @Override
        public void onInfo(int what, int extra) {
            if (what == -42) {
                // Pauses after completion are not reported, so the final stop of a finished video
                // does not count as a pause.
                if (!adComplete) {
                    if (drawAd != null) {
                        if (drawAd.getCustomVideo() != null) {
                            drawAd.getCustomVideo().reportVideoPause(progress);
                            reportPause(lastPosition, drawAd.getDuration());
                        }
                    }
                    paused = true;
                    if (drawListener != null && drawListener.getVideoStateListener() != null) {
                        drawListener.getVideoStateListener().onPause();
                    }
                    IDPAdListener listener;
                    if (drawScene == 1 || drawScene == 11) {
                        listener = LuckInfo.sGridAdListener;
                    } else {
                        listener = LuckInfo.sDrawAdListener;
                    }
                    if (listener != null) {
                        listener.onDPAdPlayPause(null);
                    }
                }
            } else if (what == -41) {
                // Only a pause recorded by the -42 branch (paused set, userPaused clear) turns
                // into a continue report; pauses made through pauseAdVideo set userPaused and are
                // skipped.
                if (paused && !userPaused) {
                    if (drawAd != null && drawAd.getCustomVideo() != null) {
                        drawAd.getCustomVideo().reportVideoContinue(progress);
                        reportContinue();
                        // paused is cleared only when the ad has a custom video; otherwise it
                        // stays set and the state listeners are still told of the continue.
                        paused = false;
                    }
                    if (drawListener != null && drawListener.getVideoStateListener() != null) {
                        drawListener.getVideoStateListener().onContinue();
                    }
                    IDPAdListener listener;
                    if (drawScene == 1 || drawScene == 11) {
                        listener = LuckInfo.sGridAdListener;
                    } else {
                        listener = LuckInfo.sDrawAdListener;
                    }
                    if (listener != null) {
                        listener.onDPAdPlayContinue(null);
                    }
                }
            }
        }

        // Forwards each tick to the card timeline and keeps both the maximum and the latest
        // position.
        @Override
        public void onProgressUpdate(long progressValue) {
            if (drawAd != null) {
                onProgress(progressValue, drawAd.getDuration());
            }
            // Example: after a seek back from 8000 to 3000 ms, progress stays 8000 while
            // lastPosition becomes 3000.
            if (progress < progressValue) {
                progress = progressValue;
            }
            lastPosition = progressValue;
        }

        @Override
        public void onBufferUpdate(int pct, int amount) {
        }
    };

    /**
     * Only stores its arguments; views and the ad are bound later by onBindView and onBindItem.
     */
    DrawAdHolder(int scene, DrawAdModel model, DrawAdapter.DrawListener listener, DPWidgetDrawParams params) {
        drawScene = scene;
        adModel = model;
        drawListener = listener;
        drawParams = params;
    }

    /**
     * Fetches an ad only the first time for this holder; a rebind with an existing drawAd skips
     * the network and binds the cached ad again.
     */
    private void loadAd(int pos) {
        if (drawAd == null) {
            final AdRequest request = AdRequest.obtain();
            request.setGroupId(drawItem.getGroupId());
            AdManager2.getInstance().loadDrawAd(adModel, request, new AdLoadCallback.Listener() {
                @Override
                public void onLoaded(List<DrawAd> ads) {
                    // The page may have been recycled while the request was in flight, and its
                    // views must not be touched then.
                    if (destroyed) {
                        return;
                    }
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    // Only the first returned ad is used; an empty or null list, like onError,
                    // leaves the page without an ad.
                    liveSign = false;
                    proType = 0;
                    hasCoupon = false;
                    drawAd = ads.get(0);
                    Map<String, Object> customParams = drawAd.getMediaExtra();
                    if (customParams != null) {
                        // Keys that are absent leave liveSign, proType and hasCoupon at the
                        // defaults set above for this ad.
                        if (customParams.get("open_ad_live_sign") != null) {
                            liveSign = (boolean) customParams.get("open_ad_live_sign");
                        }
                        if (customParams.get("open_ad_pro_type") != null) {
                            proType = (int) customParams.get("open_ad_pro_type");
                        }
                        if (customParams.get("open_ad_coupon") != null) {
                            hasCoupon = true;
                        }
                    }
                    // Binding happens inside the callback, so every later step depends on this
                    // load having finished.
                    bindAdView(pos);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } else {
            bindAdView(pos);
        }
    }

    /**
     * 绑定广告视图
     */
    private void bindAdView(int pos) {
        // Releases the mix card from any earlier bind so two mix cards never act on the same item
        // view.
        if (mixHolder != null) {
            mixHolder.release();
        }
        // Avatar and overlay are bound first, and bindAdData then chooses between the embedded
        // player and the ad's own view.
        bindAvatar(drawAd);
        bindOverLayout(drawAd, pos);
        bindAdData(false, drawAd, pos);
        if (proType == 2) {
            int styleFlag = AdSettings.getInstance().getMixStyle();
            int left = AdSettings.getInstance().getMixValue();
            // A coupon ad that is not live forces mix style 3 over the configured style.
            if (!liveSign && hasCoupon) {
                styleFlag = 3;
            }
            mixHolder = new MixCardFactory(styleFlag, itemView, drawAd).create();
            mixHolder.setMixValue(left);
            mixHolder.setLiveHidden(!liveSign);
            mixHolder.show();
            // In the mix layout the mix card decides which views register for impressions and
            // clicks.
            registerAdView(drawAd, mixHolder.getCreativeViews(), mixHolder.getClickViews());
            commLayout.applyMixStyle();
            // proType is 2 on this branch, so this hides the marquee.
            commLayout.setMarqueeVisible(proType != 2);
        } else {
            bindSmallCardButtons(drawAd);
            bindSmallCard(drawAd);
            bindBigCard(drawAd);
            // The two cards count as creative views, while the card buttons and overlay parts
            // count as click views.
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(smallCard);
            creativeViews.add(bigCard);
            List<View> clickViews = new ArrayList<>();
            clickViews.add(smallBtn);
            clickViews.add(bigBtn);
            clickViews.add(overBtn);
            clickViews.add(overIcon);
            clickViews.add(overTitle);
            clickViews.add(overDesc);
            registerAdView(drawAd, creativeViews, clickViews);
        }
    }

    /**
     * 绑定广告数据
     */
    private void bindAdData(boolean isClicked, DrawAd mTTVideoAd, int pos) {
        // isClicked is true only for a replay from the overlay; a replay first resets the player
        // and turns looping off.
        if (mTTVideoAd == null) {
            return;
        }
        // canPlayAdVideo picks the path: the embedded player for a custom video URL when the
        // setting allows it, and the ad's own view otherwise.
        if (canPlayAdVideo(mTTVideoAd)) {
            playerView.setVisibility(View.VISIBLE);
            if (isClicked) {
                playerView.reset();
                playerView.setLooping(false);
            }

            setupPlayer(mTTVideoAd);
            // Playback starts automatically only when this page is the list's current position and
            // the holder is selected; otherwise onAttach or resumeIfNeeded start it later.
            if (drawListener.getCurrentPosition() == pos && selected) {
                playAdVideo();
            }
        } else {
            bindAd(mTTVideoAd, pos);
        }
    }

    /**
     * 绑定播放结束浮层
     */
    private void bindOverLayout(final DrawAd ad, final int pos) {
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(
                ad.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(
                ad.getDescription());

        // These references are kept in fields because bindAdView adds them to the click views
        // registered with the ad.
        overBtn = (Button) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overIcon = (ImageView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitle = (TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overDesc = (TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);

        ImageRequest request =
                ImageLoader.with(overIcon.getContext()).load(ad.getIconUrl());
        request.centerCrop();
        request.resize(UIUtils.dp2px(30), UIUtils.dp2px(30));
        request.into(overIcon);
        // Tapping the overlay's background replays the ad: the replay is reported, cards and flags
        // are reset, the bottom info is restored, and bindAdData runs with isClicked true.
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEventReporter.getInstance().sendReplay(adModel, drawItem);
                // Clearing cardClicked lets the big card appear again at 12 s during the replay.
                cardClicked = false;
                overLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showBottomInfo(ad);
                bindAdData(true, ad, pos);
            }
        });

        overBtn.setText(ad.getButtonText());
    }

    /**
     * Loads the ad icon into the layout's avatar at 30 dp, then refreshes the music avatar from
     * the same icon URL.
     */
    private void bindAvatar(DrawAd ad) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest request =
                    ImageLoader.with(InnerManager.getContext()).load(ad.getIconUrl());
            request.placeholder(R.drawable.ttdp_head);
            request.centerCrop();
            request.resize(UIUtils.dp2px(30), UIUtils.dp2px(30));
            request.into(avatarView);
        }
        loadMusicAvatar(ad);
    }

    /**
     * Positions the cards above the bottom offset for this scene. Example: an offset of 20 dp at
     * density 3 gives 60 px, so the small card margin is 108+60=168 px and the big card margin is
     * 36+60=96 px.
     */
    private void updateMargins() {
        int bottomOffset = DrawLayoutUtils.getBottomOffset(drawScene, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottomOffset);

        int btnMarginBottom = UIUtils.dp2px(bottomOffset);
        // The margin is clamped into the range from 0 to half the screen height, so a negative or
        // very large offset cannot push the cards off screen.
        if (btnMarginBottom < 0) {
            btnMarginBottom = 0;
        }
        int maxMargin =
                UIUtils.getScreenHeight(InnerManager.getContext()) / 2;
        btnMarginBottom = Math.min(btnMarginBottom, maxMargin);

        // small card
        ViewGroup.MarginLayoutParams lpSmall =
                (ViewGroup.MarginLayoutParams) smallCard.getLayoutParams();
        int smallCardMarginBottom =
                UIUtils.dp2px(36) + btnMarginBottom;
        lpSmall.bottomMargin = smallCardMarginBottom;
        smallCard.setLayoutParams(lpSmall);

        // big card
        ViewGroup.MarginLayoutParams lpBig =
                (ViewGroup.MarginLayoutParams) bigCard.getLayoutParams();
        int bigCardMarginBottom =
                UIUtils.dp2px(12) + btnMarginBottom;
        lpBig.bottomMargin = bigCardMarginBottom;
        bigCard.setLayoutParams(lpBig);
    }

    /**
     * Stores smallBtn, btnLayout and sourceLayout, which showBottomInfo, onProgress and hideCards
     * use later; on the mix path these are never set.
     */
    private void bindSmallCardButtons(@NonNull final DrawAd ad) {
        smallBtn = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView icon =
                smallCard.findViewById(R.id.ttdp_draw_item_video_ad_icon);

        smallBtn.setText(ad.getButtonText());
        ((TextView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(
                ad.getTitle());
        ((TextView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(
                ad.getDescription());

        ImageRequest request =
                ImageLoader.with(icon.getContext()).load(ad.getIconUrl());
        request.centerCrop();
        request.resize(UIUtils.dp2px(30), UIUtils.dp2px(30));
        request.into(icon);
    }

    /**
     * Fills the small card's source line with the ad title prefixed by "@", along with the
     * description and logo bitmap, and makes the card visible.
     */
    private void bindSmallCard(@NonNull final DrawAd ad) {
        ((TextView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_source)).setText(
                "@" + ad.getTitle());
        ((TextView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv)).setText(
                ad.getDescription());
        ((ImageView) smallCard.findViewById(R.id.ttdp_draw_item_video_ad_logo)).setImageBitmap(
                ad.getLogo());
        smallCard.setVisibility(View.VISIBLE);
    }

    /**
     * The big card repeats the title, description, icon and button text; onProgress shows it at
     * the 12 s mark.
     */
    private void bindBigCard(@NonNull final DrawAd ad) {
        bigBtn = bigCard.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCard.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(
                ad.getTitle());
        ((TextView) bigCard.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(
                ad.getDescription());

        ImageView icon =
                bigCard.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView close =
                bigCard.findViewById(R.id.ttdp_draw_item_video_ad_close);
        // 设置图标
        ImageRequest request =
                ImageLoader.with(icon.getContext()).load(ad.getIconUrl());
        request.centerCrop();
        request.resize(UIUtils.dp2px(30), UIUtils.dp2px(30));
        request.into(icon);

        // 设置关闭按钮
        UIUtils.expandTouchArea(close, UIUtils.dp2px(10));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the big card returns to the small card state and sets cardClicked so the
                // card does not come back during this play.
                cardClicked = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCard.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });

        bigBtn.setText(ad.getButtonText());

    }

    /**
     * Wires the embedded player: container taps toggle play, the listener is set, and the video
     * URL is loaded.
     */
    private void setupPlayer(final DrawAd ad) {
        if (ad == null) {
            return;
        }
        playerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the player is prepared are ignored, which avoids toggling a player
                // that has no media yet.
                if (!videoReady) {
                    return;
                }
                // After completion a tap that finds the player stopped replays through the
                // overlay's click handler instead of toggling.
                if (adComplete && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.toggle();
                }
                // Icon and bottom layout follow the player state after the toggle: a playing
                // player hides the icon and resumes the animation, and a paused one shows the icon
                // with the scale pop.
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnim());
                    commLayout.pauseAnim();
                    loadMusicAvatar(ad);
                }
            }
        });

        // The listener is set before the URL so that no prepare or start callback is missed.
        playerView.setVideoListener(playerListener);
        playerView.setLooping(false);
        // getCustomVideo is not null-checked here; bindAdData only reaches this after
        // canPlayAdVideo confirmed a non-empty video URL.
        playerView.setUrl(ad.getCustomVideo().getVideoUrl(), "");
    }

    /**
     * Registers creative and click views with the ad; the ad then reports clicks and impressions
     * back through the ClickListener.
     */
    private void registerAdView(DrawAd ad,
                                List<View> creativeViews,
                                List<View> clickViews) {

        if (ad == null) {
            return;
        }

        // Bottom info is shown before registration so the registered views are already visible.
        showBottomInfo(ad);

        // The avatar is added as a click target only when the settings allow it.
        if (avatarView != null && AdSettings.getInstance().isAvatarClickable()) {
            clickViews.add(avatarView);
        }

        ad.registerViewForInteraction(playerContainer, creativeViews, clickViews, new DrawAd.ClickListener() {
            @Override
            public void onAdClick(View view, DrawAd ad) {
                // Clicks are reported the same way for normal and creative views, plus an extra
                // overlay click while the end overlay is on screen.
                AdEventReporter.getInstance().sendClick(adModel);
                if (overLayout != null && overLayout.isShown()) {
                    AdEventReporter.getInstance().sendOverlayClick(adModel, drawItem);
                }
                IDPAdListener listener = getListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onAdCreativeClick(View view, DrawAd ad) {
                AdEventReporter.getInstance().sendClick(adModel);
                if (overLayout != null && overLayout.isShown()) {
                    AdEventReporter.getInstance().sendOverlayClick(adModel, drawItem);
                }
                IDPAdListener listener = getListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onAdShow(DrawAd ad) {
                // The impression comes from the ad's own show callback, not from this holder's
                // visibility tracking.
                AdEventReporter.getInstance().sendShow(adModel);
                IDPAdListener listener =
                        getListener();
                if (listener != null) {
                    listener.onDPAdShow(buildAdParams());
                }
            }
        });
    }

    /**
     * Callbacks for the path where the ad's own view plays the video; bindAd installs them.
     */
    private void setupAdListeners(final DrawAd ad,
                                  final int pos) {
        if (ad == null) {
            return;
        }
        ad.setPlayListener(new DrawAd.PlayListener() {
            @Override
            public void onReady(DrawAd ad) {

            }

            @Override
            public void onStart(DrawAd ad) {
                adVideoStarted = true;
                // A zero tick resets the card timeline; with duration 0 the normal path returns
                // early, while the mix path passes the tick on to mixHolder.
                onProgress(0, 0);
                resetCommLayout();
                // Start is reported only when this page is the current one, so pages prepared off
                // screen do not count as plays.
                if (drawListener != null && drawListener.getCurrentPosition() == pos) {
                    reportStart(ad.getDuration());
                }
                if (drawListener != null) {
                    drawListener.onItemPlay(drawItem);
                }
                if (drawListener != null && drawListener.getVideoStateListener() != null) {
                    drawListener.getVideoStateListener().onStart();
                }
                IDPAdListener listener;
                if (drawScene == 1 || drawScene == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onPausedAt(DrawAd ad, long progress, long duration) {
                paused = true;
                if (commLayout != null) {
                    commLayout.pauseAnim();
                    loadMusicAvatar(ad);
                }
                // A pause that arrives after completion is not reported and leaves paused false,
                // so no continue follows it.
                if (!adComplete) {
                    reportPause(progress, duration);
                } else {
                    paused = false;
                }
                if (drawListener != null && drawListener.getVideoStateListener() != null) {
                    drawListener.getVideoStateListener().onPause();
                }
                IDPAdListener listener;
                if (drawScene == 1 || drawScene == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onContinue(DrawAd ad) {
                resetCommLayout();
                if (drawAd != null) {
                    showBottomInfo(drawAd);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == pos) {
                    // A continue after a recorded pause is reported as a continue; without a
                    // recorded pause it is treated as a new start.
                    if (paused) {
                        reportContinue();
                        paused = false;
                    } else {
                        reportStart(ad.getDuration());
                    }
                }
                if (drawListener != null && drawListener.getVideoStateListener() != null) {
                    drawListener.getVideoStateListener().onContinue();
                }
                IDPAdListener listener;
                if (drawScene == 1 || drawScene == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onComplete(DrawAd ad, long duration) {
                adComplete = true;
                completeCount++;
                // Example: the first completion sets the count to 1 and keeps the cards; onRestart
                // raises it to 2, so the next completion reaches 3, hides the cards and the bottom
                // layout, and resets the count to 0.
                if (completeCount >= 2) {
                    completeCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == pos) {
                    reportComplete(duration);
                }
                if (drawListener != null && drawListener.getVideoStateListener() != null) {
                    drawListener.getVideoStateListener().onComplete();
                }
                IDPAdListener listener;
                if (drawScene == 1 || drawScene == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onProgress(long progress, long duration) {
                DrawAdHolder.this.onProgress(progress, duration);
            }

            // This pause-with-codes callback is passed to the state listener as an error, and the
            // global listener gets a pause.
            @Override
            public void onPause(int what, int extra) {
                if (drawListener != null && drawListener.getVideoStateListener() != null) {
                    drawListener.getVideoStateListener().onError();
                }
                IDPAdListener listener;
                if (drawScene == 1 || drawScene == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }
        });
        // A restart counts toward completeCount and rewinds the card timeline, so the cards play
        // their sequence again.
        ad.setStateListener(new DrawAd.StateListener() {
            @Override
            public void onRestart() {
                completeCount++;
                hideCards();
                resetFlags();
                if (drawAd != null) {
                    showBottomInfo(drawAd);
                }
                // canPlayAdVideo is false on this path, so a restart clears the completion flags
                // and is reported as a new start.
                if (!canPlayAdVideo(drawAd)) {
                    paused = false;
                    adComplete = false;
                    reportStart(ad.getDuration());
                }
            }

            @Override
            public void onIgnored() {

            }
        });
    }

    /**
     * Shows the bottom layout and, outside the mix layout, the small card's rows; sourceLayout is
     * null when the small card was never bound.
     */
    private void showBottomInfo(DrawAd ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(proType != 2);
        if (sourceLayout == null) {
            return;
        }
        if (proType != 2) {
            // Ads shorter than 12000 ms show the blue button at once; longer ones show only the
            // source row and let onProgress bring in the button at 5 s.
            if (ad.getDuration() < 12000) {
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                smallBtn.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A 500 ms fade-in created lazily and shared by the button row, the button and the big card.
     */
    private Animation getAlphaAnim() {
        if (alphaAnim == null) {
            alphaAnim = new AlphaAnimation(0, 1);
            alphaAnim.setDuration(500);
            alphaAnim.setInterpolator(new AccelerateInterpolator());
        }
        return alphaAnim;
    }

    /**
     * A 150 ms shrink from 1.5x to 1x about the view's center; fillAfter keeps the final scale
     * once it ends.
     */
    private Animation getScaleAnim() {
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(150);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnim;
    }

    /**
     * Each view is null-checked because on the mix path the small card parts are never bound.
     */
    private void hideCards() {
        if (bigCard != null) {
            bigCard.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the once-per-play guards so the 5 s, 7 s and 12 s steps can run again on replay.
     */
    private void resetFlags() {
        bigCardShown = false;
        btnAnimShown = false;
        flag5s = false;
    }

    /**
     * Moves the card UI along the timeline. On the mix path mixHolder handles every tick; it was
     * created in bindAdView before any tick can arrive.
     */
    private void onProgress(long progress, long duration) {
        if (proType == 2) {
            mixHolder.onProgress(progress, duration);
            return;
        }
        // Ads shorter than 12 s skip the timeline because showBottomInfo already showed the blue
        // button.
        if (duration < 12000) {
            return;
        }
        // Example for a 15 s ad: a tick at 5200 ms fades in the button row with the plain
        // background, 7100 ms turns the button blue, and 12050 ms fades in the big card unless it
        // was closed.
        if (progress >= 5000 && progress < 7000) {
            if (flag5s) {
                return;
            }
            flag5s = true;
            smallBtn.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getAlphaAnim());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (progress >= 7000 && progress < 12000) {
            if (btnAnimShown) {
                return;
            }
            btnAnimShown = true;
            smallBtn.startAnimation(getAlphaAnim());
            smallBtn.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (progress >= 12000 && !cardClicked) {
            if (bigCardShown) {
                return;
            }
            bigCardShown = true;
            bigCard.startAnimation(getAlphaAnim());
            bigCard.setVisibility(View.VISIBLE);

            // The big card replaces the small card rows and the marquee while it is shown.
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);

            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * 播放结束后按配置显示浮层并启动倒计时
     */
    private void updateOverLayout() {
        // Decides the end state after the embedded player completes: overlay visibility,
        // adComplete, and whether the countdown starts.
        if (overLayout == null) {
            return;
        }
        boolean overlayEnabled = AdSettings.getInstance().isOverlayEnabled();
        int overlayMode = AdSettings.getInstance().getOverlayMode();
        int overlayTime;
        if (overlayEnabled) {
            overlayTime = AdSettings.getInstance().getOverlayTime();
        } else {
            overlayTime = 0;
        }
        // The overlay shows only when it is enabled and its time is positive; when disabled the
        // time is forced to 0 before the timer gets it.
        boolean showOverlay = overlayEnabled && overlayTime > 0;
        overLayout.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
        if (showOverlay) {
            AdEventReporter.getInstance().sendOverlayShow(adModel, drawItem);
        }
        // Mode 0 only marks completion. Mode 1 leaves adComplete false and starts the timer. Mode
        // 2 marks completion and starts the timer. Other values leave adComplete as it was.
        if (overlayMode == 0) {
            adComplete = true;
        } else if (overlayMode == 1) {
            adComplete = false;
            videoController.start(videoCallback, overlayMode, overlayTime);
        } else if (overlayMode == 2) {
            adComplete = true;
            videoController.start(videoCallback, overlayMode, overlayTime);
        }
    }

    /**
     * Each report sends the internal event first and then notifies the host listener registered
     * for this ad model, with duration and, for pauses, progress added to the common params.
     */
    private void reportStart(long duration) {
        AdEventReporter.getInstance().sendPlayStart(adModel);
        IDPAdListener listener = getListener();
        if (listener != null) {
            Map<String, Object> params = buildAdParams();
            AdParamsUtil.putDuration(duration, params);
            listener.onDPAdPlayStart(params);
        }
    }

    private void reportComplete(long duration) {
        AdEventReporter.getInstance().sendPlayOver(adModel);
        IDPAdListener listener = getListener();
        if (listener != null) {
            Map<String, Object> params = buildAdParams();
            AdParamsUtil.putDuration(duration, params);
            listener.onDPAdPlayComplete(params);
        }
    }

    private void reportPause(long progress, long duration) {
        AdEventReporter.getInstance().sendPlayPause(adModel);
        IDPAdListener listener = getListener();
        if (listener != null) {
            Map<String, Object> params = buildAdParams();
            AdParamsUtil.putDuration(duration, params);
            AdParamsUtil.putProgress(progress, params);
            listener.onDPAdPlayPause(params);
        }
    }

    private void reportContinue() {
        AdEventReporter.getInstance().sendPlayContinue(adModel);
        IDPAdListener listener = getListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdParams());
        }
    }

    /**
     * Looks up the host listener by the model's key; a missing map or model gives null, and
     * callers then skip the host notification.
     */
    private IDPAdListener getListener() {
        if (AdManager2.getInstance().listenerMap != null && adModel != null) {
            return AdManager2.getInstance().listenerMap.get(adModel.getListenerKey());
        }
        return null;
    }

    /**
     * Common fields come first and the ad's media extras are added after them, so an extra with
     * the same key overrides the common value; without a model or ad the map is empty.
     */
    private Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (adModel != null && drawAd != null) {
            AdParamsUtil.fillCommon(params, adModel, drawAd, drawItem);
            Map<String, Object> custom = drawAd.getMediaExtra();
            if (custom != null) {
                params.putAll(custom);
            }
        }
        return params;
    }

    /**
     * The embedded player is used only when all four hold: an ad, a custom video, a non-empty
     * video URL, and the player setting enabled.
     */
    private boolean canPlayAdVideo(DrawAd ad) {
        if (ad == null) {
            LG.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getCustomVideo() == null) {
            LG.d("DrawHolderAdNativeMix",
                    "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getCustomVideo().getVideoUrl())) {
            LG.d("DrawHolderAdNativeMix",
                    "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!AdSettings.getInstance().isTtPlayerEnabled()) {
            LG.d("DrawHolderAdNativeMix",
                    "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d("DrawHolderAdNativeMix", "mix ad support tt sdk player");
        return true;
    }

    /**
     * Refreshes the bottom layout's music image from the ad icon; it is called after animation
     * changes and on pause.
     */
    private void loadMusicAvatar(DrawAd ad) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest request =
                    ImageLoader.with(InnerManager.getContext()).load(ad.getIconUrl());
            request.placeholder(R.drawable.ttdp_music_avatar_default);
            request.centerCrop();
            request.resize(UIUtils.dp2px(30), UIUtils.dp2px(30));
            request.into(commLayout.getMusicImgView());
        }
    }

    /**
     * 恢复播放
     */
    public void resumeIfNeeded() {
        // A resume pending from pauseVideo restarts playback only when the overlay timer is not
        // running and the video had not finished.
        if (pendingResume && playerView != null) {
            pendingResume = false;
            if (!videoController.isRunning() && canPlayAdVideo(drawAd)) {
                if (!adComplete) {
                    playAdVideo();
                }
            }
        }
        // The overlay countdown is resumed whenever the embedded path applies, whether or not
        // playback restarted.
        if (canPlayAdVideo(drawAd)) {
            videoController.resume();
        }
    }

    @Override
    public void onResume() {
        // Marks the page selected before resuming, so a bind that finishes later can autoplay.
        super.onResume();
        selected = true;
        resumeIfNeeded();
    }

    /**
     * Restarts the bottom layout animation and reloads its music avatar when an ad exists.
     */
    private void resetCommLayout() {
        commLayout.resumeAnim();
        if (drawAd != null) {
            loadMusicAvatar(drawAd);
        }
    }

    @Override
    protected void onBindItem(boolean notChange, DrawItem drawItem, int pos, @NonNull View itemView) {
        // When notChange is true the player is cleared before the rebind.
        if (notChange) {
            playerView.clear();
        }
        this.drawItem = drawItem;
        this.position = pos;
        destroyed = false;
        completeCount = 0;
        progress = 0;
        released = false;
        videoReady = false;
        cardClicked = false;
        clickedFlag = false;
        showReported = false;
        // Per-play flags are reset, then margins are applied, and only then is the ad loaded;
        // margins must be set before the cards become visible.
        resetFlags();
        updateMargins();
        commLayout.setClickDrawListener(drawListener);
        loadAd(pos);
    }

    /**
     * The ad-view path detaches its child view while paused; the embedded path pauses the player
     * and reports the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        selected = false;
        if (!canPlayAdVideo(drawAd)) {
            detachAvatar();
        } else {
            pauseAdVideo();
        }
    }


    @Override
    public void onStop() {
        // Stop goes through pauseVideo, which marks a resume as pending instead of reporting a
        // pause.
        super.onStop();
        selected = false;
        pauseVideo();
    }

    /**
     * 暂停视频播放
     */
    public void pauseVideo() {
        // The overlay timer is paused, released is cleared so a late player start gets paused, and
        // pendingResume lets resumeIfNeeded restart the video.
        videoController.pause();
        released = false;
        pendingResume = true;

        if (playerView != null) {
            // The player is stopped only if it is actually playing; the play icon's animation is
            // cleared together with it.
            if (playerView.isPlaying()) {
                playerView.stop();
                playIcon.clearAnimation();
            }
        }
    }

    /**
     * Caches the item view and finds every child view used later; most methods assume these are
     * non-null.
     */
    @Override
    protected void onBindView(DrawItem drawItem, int pos, @NonNull View itemView) {
        this.itemView = itemView;
        this.drawItem = drawItem;
        this.position = pos;
        destroyed = false;
        completeCount = 0;
        progress = 0;
        released = false;
        videoReady = false;
        clickedFlag = false;
        showReported = false;

        playIcon =
                (ImageView) itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverView = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView =
                (DPPlayerView) itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        playerContainer =
                (FrameLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout =
                (DPDrawAdCommLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);

        // The cards and overlay are looked up here, but their inner children are bound only once
        // an ad arrives.
        smallCard = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCard = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    public void handleDownload(Activity activity, DrawAd.DownloadListener listener) {
        // Download binding is ignored until the ad has loaded.
        if (drawAd != null) {
            drawAd.bindDownload(activity, listener);
        }
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * Attaching starts the embedded player right away; on the ad-view path a finished ad has its
     * view rebound before the child removed in onPause is reattached.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        selected = true;
        // Clearing showReported lets the next visibility change send one overlay event again.
        showReported = false;
        if (canPlayAdVideo(drawAd)) {
            playAdVideo();
        } else {
            if (adComplete) {
                resetCommLayout();
                if (drawAd != null) {
                    showBottomInfo(drawAd);
                }
                bindAd(drawAd, position);
                adComplete = false;
            }
            reattachAvatar();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visibleToUser) {
        super.onVisibilityChanged(visibleToUser);
        // Reports at most once per attach, and only while the overlay is on screen; hiding passes
        // the timer's request flag along and then clears it.
        if (!showReported) {
            if (overLayout != null && overLayout.isShown()) {
                if (visibleToUser) {
                    AdEventReporter.getInstance().sendOverlayVisible(adModel, drawItem);
                } else {
                    AdEventReporter.getInstance().sendOverlayHidden(adModel, drawItem, clickedFlag);
                    clickedFlag = false;
                }
                showReported = true;
            }
        }
    }

    /**
     * 查找广告视图中的 EmptyView
     */
    private View findEmptyView(View view) {
        // Depth-first search matching children by their class's simple name, returning the first
        // match in child order, or null when view is not a group or has none.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                }
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 移除广告视图中的 EmptyView
     */
    public void detachAvatar() {
        // Removes the matched child from the ad view; adView comes from bindAd, and when it is
        // null the search finds nothing.
        if (drawAd == null) {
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
                // The parent is kept so reattachAvatar can put the child back into the same group.
                adParent = (ViewGroup) parent;

            }
            if (adParent != null && removedView != null) {
                adParent.removeView(removedView);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * 重新添加 EmptyView
     */
    public void reattachAvatar() {
        // Removing before adding avoids the IllegalStateException Android throws when adding a
        // view that already has a parent; the child goes back at the end of the group's children.
        try {
            if (adParent != null && removedView != null) {
                adParent.removeView(removedView);
                adParent.addView(removedView);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    public void playAdVideo() {
        // Setting released first lets onPlayStart proceed instead of pausing the start it is about
        // to trigger.
        released = true;
        adComplete = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        resetCommLayout();
        if (drawAd != null) {
            showBottomInfo(drawAd);
        }
        playerView.setLooping(false);
        // Looping is turned off again before starting, so each run ends in onPlayComplete.
        playerView.start();
    }

    public void pauseAdVideo() {
        released = false;
        // Marks the pause as the holder's own, which both stops the -41 continue report and, by
        // clearing started, makes a later error count as a failed start.
        userPaused = true;
        started = false;
        playerView.pause();
        videoController.stop();
        playIcon.clearAnimation();
        // The small card parts are null on the mix path, so their animations are cleared only when
        // they were bound.
        if (btnLayout != null && bigCard != null) {
            smallBtn.clearAnimation();
            btnLayout.clearAnimation();
            bigCard.clearAnimation();
        }
        overLayout.setVisibility(View.GONE);

        if (canPlayAdVideo(drawAd)) {
            resetFlags();
            hideCards();
            if (drawAd != null && drawAd.getCustomVideo() != null) {
                // A pause is reported only when one was not already recorded and the video had not
                // finished, which avoids a double report.
                if (!paused && !adComplete) {
                    drawAd.getCustomVideo().reportVideoPause(progress);
                    reportPause(lastPosition, drawAd.getDuration());
                }
            }
        }
        // A finished video is not marked paused, so attaching again does not produce a continue
        // report.
        if (!adComplete) {
            paused = true;
        }
    }

    @Override
    protected void onRecycle() {
        // destroyed is set first so an ad load that is still pending ignores this holder.
        destroyed = true;
        paused = false;
        completeCount = 0;

        if (playerContainer != null) {
            // Drops the ad view or player surface added to the container.
            playerContainer.removeAllViews();
        }

        videoController.release();

        AdEventBus.getInstance().unregister(drawEventListener);

        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();

        // Exit is reported only for an embedded video that was prepared and not finished, at the
        // furthest progress reached.
        if (videoReady && !adComplete && canPlayAdVideo(drawAd)) {
            if (drawAd != null && drawAd.getCustomVideo() != null) {
                drawAd.getCustomVideo().reportVideoExit(progress);
            }
        }
        if (playerView != null) {
            // The listener is removed before destroy so teardown callbacks cannot reach this
            // holder.
            playerView.setVideoListener(null);
            playerView.destroy();
        }

        if (drawAd != null) {
            // Nulling the ad makes the next loadAd fetch a new ad instead of rebinding a destroyed
            // one.
            drawAd.destroy();
            drawAd = null;
        }
        if (commLayout != null) {
            commLayout.pauseAnim();
        }
    }

    /**
     * Used by the path where the ad's own view plays the video: the cover event listener is
     * registered, the play callbacks are installed, and the ad's view is placed in the player
     * container.
     */
    private void bindAd(DrawAd ad, int pos) {
        if (ad == null) {
            return;
        }
        AdEventBus.getInstance().register(drawEventListener);
        setupAdListeners(ad, pos);
        adView = ad.getAdView();
        if (adView != null) {
            // The container is emptied first so a rebind does not stack a second ad view on top of
            // the first.
            playerContainer.removeAllViews();
            playerContainer.addView(adView);
        }
    }

}
