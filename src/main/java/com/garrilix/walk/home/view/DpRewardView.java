/*
 * Shows a draggable floating reward widget, a red packet with a circular progress bar, in a window
 * of the current activity, and drives its progress, animations and follow-up ads. createView
 * inflates the views and attaches them, and showView moves the widget to a new activity; that
 * activity must be set before ads, dialogs or data handling do anything. Each updateCircleProgress
 * call passes progressStep to the bar, whose maximum is red_need_news_num times 6. When the bar
 * reports completion through onTaskDone, animations play and clicks go to TaskCallback.
 * showRewardDialog then picks an ad per button and resets the widget for the next round.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter;
import com.garrilix.ad.msdk.presenter.FullScreenPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.DateUtils;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.WalkHomePresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import unnamed.AppConfigHolder;
import unnamed.AppLog;
import unnamed.ClickStatistics;
import unnamed.MmkvStore;
import unnamed.RewardDialogListener;
import unnamed.RewardProgressListener;
import unnamed.ScreenUtils;
import unnamed.TaskCallback;

/**
 * Acts as the progress bar's listener, so onTaskDone is called by the bar when it fills, and as
 * the click listener of the floating root view.
 */
public class DpRewardView implements RewardProgressListener, View.OnClickListener {
    private View rootView;
    private Context context;
    private CustomCircleProgressBar progressBar;
    private ImageView redPacketImg;
    private LottieAnimationView dpAnimationView, guideAnimationView;
    private RelativeLayout goldLayout;
    private FragmentActivity activity;
    private OrientationEventListener orientationListener;
    private TaskCallback taskCallback;
    /**
     * True once the bar has filled and the reward can be claimed. updateMaxProgress, resetView and
     * handleRewardData clear it.
     */
    private boolean isTaskDone;
    /**
     * Set from server data when today's reward is finished. It blocks showView and turns clicks
     * into a toast only.
     */
    private boolean isTodayDone;
    /**
     * Padding of 4 dp, computed in createView, that playGuideAnimation adds around the gold layout
     * and resetView removes.
     */
    private int paddingPx;

    /**
     * Only stores the context and presenter; no view exists until createView is called.
     */
    public DpRewardView(Context context, WalkHomePresenter presenter) {
        this.context = context;
        homePresenter = presenter;
    }

    private DpRewardDialogFragment rewardDialog;
    /**
     * Counts dialog finishes since the last button click, so that every second finish shows a
     * full-screen ad instead of an interstitial.
     */
    private int clickCount = 0;

    /**
     * Skipped while the activity is missing or closing. It records the placement, clears any
     * previous listener on the shared presenter, then shows the rewarded ad.
     */
    private void showRewardVideo() {
        if (isActivityInvalid()) {
            return;
        }

        if (context instanceof Activity) {
            AdPresenter adPresenter = AdPresenter.getInstance((Activity) context);
            adPresenter.showAd(AdPlacement.REWARD_VIDEO, "", "");
            adPresenter.setListener(null);
            adPresenter.showRewardAd(16000, (Activity) context);
        }
    }

    /**
     * Only shows an ad when the context is an activity, because the presenter is looked up per
     * activity.
     */
    private void showExpressAd() {
        if (isActivityInvalid()) {
            return;
        }

        if (context instanceof Activity) {
            ExpressAdPresenter.getInstance((Activity) context).showAd((Activity) context, 1050);
        }
    }

    /**
     * Adds padding on the left, top and right of the gold layout so the looping guide animation
     * has room. resetView undoes this.
     */
    private void playGuideAnimation() {
        if (guideAnimationView == null) {
            return;
        }
        //给主布局设置间距
        goldLayout.setPadding(paddingPx, paddingPx,
                paddingPx, 0);

        // Loops until resetView cancels it; the images come from the rewardguide assets folder,
        // matching the JSON file.
        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.loop(true); //设置循环动画

        String imageName = "rewardguide";
        String animationJson = "reward_guide.json";
        guideAnimationView.setImageAssetsFolder(imageName);
        guideAnimationView.setAnimation(animationJson);

        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        guideAnimationView.playAnimation();

    }

    /**
     * Screen width in pixels, read on each attach; snapToEdge uses it to pick a side and as the
     * right-hand limit.
     */
    private int screenWidth;
    /**
     * Last position reached by a snap. addFloatingView reuses it, so the widget comes back where
     * it was left after hideView.
     */
    private int savedX;
    private int savedY;
    /**
     * Keeps the snap loop running. hideView and removeRootView clear it to stop the loop.
     */
    private boolean isMoving;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Returns at once while windowManager is set, i.e. while the widget is already attached.
     * hideView and removeRootView null it, so the next call attaches again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addFloatingView() {
        if (windowManager != null) {
            return;
        }

        screenWidth = ScreenUtils.getScreenWidth(context);

        //设置布局
        layoutParams = new WindowManager.LayoutParams();

        // With an activity context the window is a plain application window tied to that activity.
        // Otherwise an overlay window type is chosen by API level, from TYPE_APPLICATION_OVERLAY
        // on 8.0 down to TYPE_PHONE or TYPE_TOAST.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }

        layoutParams.format = PixelFormat.RGBA_8888;// 背景透明

        // Not focusable, so keys and input focus stay with the activity underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//不能抢占聚焦点
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.x = Math.max(savedX, 0);
        // Without a saved position the widget starts at the left edge, two thirds down the screen;
        // e.g. a 2400 px tall screen gives y = 1600.
        layoutParams.y = savedY > 0 ? savedY : ScreenUtils.getScreenHeight(context) * 2 / 3;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //测量浮动窗口视图
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The view was measured unbounded just before this, so the touch handler can use its
        // measured size to centre it under the finger before any layout pass. A failed addView is
        // logged and clears the window manager, so a later call can attach again.
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
            windowManager = null;
        }

        //浮动窗口按钮
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取相对屏幕的坐标，即以屏幕左上角为原点
                float curRawX = event.getRawX();
                float curRawY = event.getRawY();

                // Centres the window on the finger; e.g. a touch at rawX 540 with a 120 px wide
                // view gives x = 480. y is also shifted up by a fixed 25 px.
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                //25为状态栏的高度
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        currentX = curRawX;
                        lastRawY = curRawY;

                        downX = currentX;
                        downY = lastRawY;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        //大于20才认为是滑动
                        currentX = curRawX;
                        lastRawY = curRawY;
                        // A move counts as a drag only after it passes 20 px from the down point
                        // on either axis; below that, the window is not moved, so small jitters
                        // stay taps.
                        boolean isClick = (Math.abs(currentX - downX) > 20) || (Math.abs(lastRawY - downY) > 20);
                        if (!isClick) {
                            return false;
                        }
                        // Re-attaches the view if it was removed while still being dragged, since
                        // updateViewLayout needs an attached view.
                        if (!isRootViewAttached()) {
                            windowManager.addView(rootView, layoutParams);
                        }
                        windowManager.updateViewLayout(rootView, layoutParams);

                        break;
                    case MotionEvent.ACTION_UP:
                        // currentX and lastRawY only change on down and move, so this compares the
                        // last move point with the down point. A tap under 20 px on both axes does
                        // not snap.
                        if (Math.abs(currentX - downX) < 20.0f && Math.abs(lastRawY - downY) < 20f) {
                            return false;
                        }
                        // The listener always returns false, so the view's own touch handling
                        // still runs and a tap reaches onClick.
                        snapToEdge((int) curRawX);
                        break;
                }


                return false;
            }
        });

        rootView.setOnClickListener(this);

        if (isTaskDone) {
            playDpAnimation();
            playGuideAnimation();
        }


    }

    /**
     * isAttachedToWindow exists from KitKat, hence the target API.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isRootViewAttached() {
        return rootView != null && rootView.isAttachedToWindow();
    }

    /**
     * Touch positions in raw screen pixels: down holds the press point, currentX and lastRawY the
     * latest point.
     */
    private float currentX;
    private float downX;
    private float downY;
    private float lastRawY;


    /**
     * The maximum is the configured count times 6, the same value as progressStep. E.g. a count of
     * 5 gives 30, and a count of 0 or less falls back to 6. It also clears isTaskDone, so every
     * caller starts a new round.
     */
    private void updateMaxProgress() {
        if (progressBar == null) {
            return;
        }
        int maxProgress = AppConfigHolder.INSTANCE.getRed_need_news_num() * 6;

        AppLog.d(TAG, "maxProgress = " + maxProgress);
        if (maxProgress <= 0) {
            maxProgress = 6;
        }
        isTaskDone = false;
        progressBar.setMaxProgress(maxProgress);
    }

    /**
     * Looks up the interstitial presenter for this activity and shows it. It is skipped while the
     * activity is missing or closing.
     */
    private void showInterstitialAd() {
        if (isActivityInvalid()) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(1069, activity);
        }
    }

    private WalkHomePresenter homePresenter;

    /**
     * Loops the reward animation with the dpreward assets. Its listener hides the static red
     * packet while it runs, and when it ends it restores the packet and sets the bar back to 0.
     */
    private void playDpAnimation() {
        if (dpAnimationView == null) {
            return;
        }
        dpAnimationView.setVisibility(View.VISIBLE);
        dpAnimationView.loop(true); //设置循环动画

        String imageName = "dpreward";
        String animationJson = "dp_reward.json";
        dpAnimationView.setImageAssetsFolder(imageName);
        dpAnimationView.setAnimation(animationJson);

        dpAnimationView.removeAllAnimatorListeners();
        dpAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.VISIBLE);
                }
                if (dpAnimationView != null) {
                    dpAnimationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    //重置进度条,重新记录任务每天的任务进度
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        dpAnimationView.playAnimation();
    }

    /**
     * Last quadrant applied. Repeated sensor callbacks for the same quadrant start no new
     * animator.
     */
    private int currentRotation;
    private ObjectAnimator rotateAnimator;

    /**
     * Rotates the widget opposite to the device turn so it stays upright: 90 becomes -90, 270
     * becomes 90, 180 stays 180, anything else 0. Each turn is animated over 300 ms.
     */
    private void rotateRootView(int newRotation) {
        if (rootView == null) {
            return;
        }
        if (currentRotation == newRotation) {
            return;
        }
        currentRotation = newRotation;
        if (newRotation == 90) {
            rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
            rotateAnimator.setDuration(300);
            rotateAnimator.start();
        } else if (newRotation == 180) {
            rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
            rotateAnimator.setDuration(300);
            rotateAnimator.start();
        } else if (newRotation == 270) {
            rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
            rotateAnimator.setDuration(300);
            rotateAnimator.start();
        } else {
            rotateAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
            rotateAnimator.setDuration(300);
            rotateAnimator.start();
        }

    }


    /**
     * Unlike the other ad helpers, this casts the context without checking that it is an activity.
     */
    private void showFullScreenAd() {
        if (isActivityInvalid()) {
            return;
        }
        FullScreenPresenter.Companion.getInstance((Activity) context).showAd(1016, null, (Activity) context);
    }

    /**
     * activity stays null until showView first runs, so every method guarded by this does nothing
     * before then.
     */
    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Progress added per updateCircleProgress call. It is static, so it is shared by all
     * instances.
     */
    public static int progressStep = 6;

    /**
     * Clicks do nothing until the bar has filled. Once the day is finished they only show a toast,
     * and otherwise the click is forwarded to the callback and tracked.
     */
    @Override
    public void onClick(View v) {
        AppLog.d(TAG, "isTaskDone = " + isTaskDone + " isTodayDone = " + isTodayDone);
        if (isTodayDone) {
            ToastUtils.showShort("今天的奖励任务已完成！");
            return;
        }
        if (!isTaskDone) {
            return;
        }
        if (taskCallback != null) {
            taskCallback.onTaskStart();
        }

        //埋点
        ClickStatistics.getInstance().trackEvent(JlApp.appContext, "vediopg_circle_click");
    }

    public void setTaskCallback(TaskCallback taskCallback) {
        this.taskCallback = taskCallback;
    }

    private static final String TAG = "DpRewardView";
    /**
     * Created on the first snap and reused; each snap still starts a new thread to run it.
     */
    private Runnable dragRunnable;
    /**
     * Pixels per 10 ms step: -80 toward the left edge, +80 toward the right.
     */
    private int moveStep;

    /**
     * The side is picked by the release point against half the screen width. E.g. on a 1080 px
     * screen, a release at 400 moves left, so x = 500 goes 420, 340 … 20, then -60, which is
     * clamped to 0, and the loop ends.
     */
    private void snapToEdge(int startX) {
        if (startX < screenWidth / 2) {
            moveStep = -80;
        } else {
            moveStep = 80;
        }
        isMoving = true;
        if (dragRunnable == null) {
            dragRunnable = new Runnable() {
                @Override
                public void run() {

                    while (isMoving) {
                        //移动窗口
                        layoutParams.x = layoutParams.x + moveStep;
                        // Clamping to 0 or screenWidth both places the window and ends the loop.
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            isMoving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            isMoving = false;
                        }

                        if (rootView != null && windowManager != null) {
                            if (!isRootViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            // The loop runs on its own thread, so the layout update is posted to
                            // the view's thread and only the position math stays here; once
                            // hideView has taken the widget down, the update does nothing.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (windowManager != null) {
                                        windowManager.updateViewLayout(rootView, layoutParams);
                                    }
                                }
                            });
                            // Saves each step so a later re-attach resumes at the snapped spot.
                            savedX = layoutParams.x;
                            savedY = layoutParams.y;
                            try {
                                Thread.sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Stops the loop once hideView or removeRootView has cleared the view
                            // or window manager.
                            break;
                        }
                    }
                }
            };
        }


        new Thread(dragRunnable).start();
    }

    /**
     * Unlike hideView, it also drops rootView, so the widget cannot be re-shown until createView
     * inflates it again.
     */
    public void removeRootView() {
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    private String redAmount;
    private String gold;


    /**
     * Proceeds only when ClickUtils.isClickAllowed() returns true. The dialog is created once and
     * shown again only when it is not already showing, and its listener is replaced on every call.
     */
    public void showRewardDialog(String typeId) {
        if (isActivityInvalid()) {
            return;
        }
        if (ClickUtils.isClickAllowed()) {

            if (rewardDialog == null) {
                rewardDialog = DpRewardDialogFragment.newInstance();
                rewardDialog.show(activity.getSupportFragmentManager(), "RewardDialog", typeId);
            } else {
                if (!rewardDialog.isShowing()) {
                    rewardDialog.show(activity.getSupportFragmentManager(), "RewardDialog", typeId);
                }
            }

            rewardDialog.setRewardDialogListener(new RewardDialogListener() {
                @Override
                public void onNormalClick() {
                    // A button click resets the finish counter, so the full-screen ad needs two
                    // finishes with no click between them.
                    clickCount = 0;
                    showExpressAd();
                    //埋点
                    ClickStatistics.getInstance().trackEvent(JlApp.appContext, "spzqjl_normal_click");

                }

                @Override
                public void onDoubleClick() {
                    clickCount = 0;
                    showRewardVideo();
                    //埋点
                    ClickStatistics.getInstance().trackEvent(JlApp.appContext, "spzqjl_double_click");

                }

                @Override
                public void onFinished() {

                    resetView();

                    // E.g. two finishes in a row give an interstitial then a full-screen ad, and
                    // the counter goes back to 0.
                    clickCount++;
                    if (clickCount == 2) {
                        showFullScreenAd();
                        clickCount = 0;
                    } else {
                        // 插屏广告
                        showInterstitialAd();
                    }

                    // Reads the current configured count again and clears isTaskDone before
                    // telling the callback the task is done.
                    updateMaxProgress();
                    if (taskCallback != null) {
                        taskCallback.onTaskDone();
                    }
                }
            });
        }
    }

    /**
     * Shows a toast only when the task's finish count is positive, equals its needed count and the
     * task is not marked by is_tx.
     */
    public void showWithdrawReminder(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        //转赚任务提现提示
        DailyTaskResultBean.Result.Task zqrwtxTask = result.getZqrwtx();
        if (zqrwtxTask != null) {
            int finish_num = zqrwtxTask.getFinish_num();
            if (finish_num > 0 && finish_num == zqrwtxTask.getNeed_num() && !zqrwtxTask.is_tx()) {
                ToastHelper.show("恭喜完成提现任务！\n返回首页可领取提现奖励", false, true);
            }
        }

    }


    /**
     * Detaches the widget but keeps rootView, so showView or addFloatingView can attach the same
     * view again. Errors during removal are only logged.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }


    }

    /**
     * Returns the widget to its starting state: not done, static packet visible, empty bar, both
     * animations stopped, and guide padding removed.
     */
    public void resetView() {

        isTaskDone = false;

        if (redPacketImg != null) {
            redPacketImg.setVisibility(View.VISIBLE);
        }

        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        if (dpAnimationView != null) {
            dpAnimationView.setVisibility(View.GONE);
            dpAnimationView.loop(false);
            dpAnimationView.cancelAnimation();
        }

        if (guideAnimationView != null) {
            goldLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.cancelAnimation();
        }
    }

    public void createView(Bundle data) {
        if (context == null) {
            return;
        }
        // 悬浮View
        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        // The layout is inflated without a parent because it is added straight to a window, not to
        // a view tree.
        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        dpAnimationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        goldLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        // 主布局设置间距
        paddingPx = DensityUtils.dpToPx(context, 4.0f);

        // Sets the bar's maximum before registering for its completion callback, so the first
        // round uses the configured count.
        updateMaxProgress();

        progressBar.setRewardListener(this);

        isTaskDone = false;

        // Attaches at once. This depends on context, because activity is still unset until
        // showView runs.
        addFloatingView();


        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int rotation) {
                // -1 is reported when the device is flat or unknown, and is treated as upright.
                if (rotation == -1) {
                    rotation = 0;
                }
                int newRotation;
                // Maps degrees to quadrants; e.g. 100 gives 90 and 200 gives 180. The exact
                // borders 45, 135, 225 and 315 fall through to 0.
                if (rotation > 315 || rotation < 45) {
                    newRotation = 0;
                } else if (rotation > 45 && rotation < 135) {
                    newRotation = 90;
                } else if (rotation > 135 && rotation < 225) {
                    newRotation = 180;
                } else if (rotation > 225 && rotation < 315) {
                    newRotation = 270;
                } else {
                    newRotation = 0;
                }
                rotateRootView(newRotation);
            }

        };

        // Listening starts only on devices whose sensor can report orientation.
        boolean canDetect = orientationListener.canDetectOrientation();
        if (canDetect) {
            AppLog.i(TAG, "canDetectOrientation");
            orientationListener.enable();
        } else {
            AppLog.i(TAG, "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    /**
     * Adds nothing once the bar has filled, so extra calls before the reset cannot overfill the
     * round.
     */
    public void updateCircleProgress() {

        AppLog.i(TAG, "setCircleProgress  isTaskDone = " + isTaskDone + " addProgress = " + progressStep);
        if (progressBar != null && !isTaskDone) {
            progressBar.setProgress(progressStep);
        }

    }

    public void onTaskStatusChanged(String status) {
        if (isActivityInvalid()) {
            return;
        }

        // Only done hides the widget, while it stays attached, and stores today's date under
        // KEY_DP_REWARD. Any other status is only logged.
        if ("done".equals(status)) {

            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            MmkvStore.INSTANCE.putString("KEY_DP_REWARD", DateUtils.getToday());
            ToastUtils.showShort("今天的奖励任务已完成！");
        }

        Log.e(TAG, "onFetchFail " + status);
    }

    public void showView(FragmentActivity activity) {
        // Moving to a different activity detaches the widget from the old window and swaps
        // context, so addFloatingView uses the new activity's window manager.
        Log.d(TAG, "showView isTodayDone = " + isTodayDone + " activity = " + activity + " mPreActivity = " + this.activity);

        if (isTodayDone) {
            return;
        }
        try {
            if (!activity.equals(this.activity)) {
                hideView();
                this.activity = activity;
                context = activity;
            }
            // Also re-attaches after hideView on the same activity. Any exception, e.g. from a
            // null activity, is swallowed.
            addFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a live activity and data. It asks the presenter to reload daily tasks and stores the
     * reward values.
     */
    public void handleRewardData(DpRewardData data, String tag) {
        if (isActivityInvalid()) {
            return;
        }
        if (data == null) {
            return;
        }
        homePresenter.loadDailyTask();
        gold = data.getGold();
        redAmount = data.getRedAmount();

        isTaskDone = false;
        MmkvStore.INSTANCE.getBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);

        int red_need_news_num = data.getRedNeedNewsNum();
        // The count is written to the shared config before updateMaxProgress reads it from there.
        AppConfigHolder.INSTANCE.setRed_need_news_num(red_need_news_num);
        updateMaxProgress();
        // A finished day marks both flags and removes the widget, after which showView returns
        // early.
        if (data.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastUtils.showShort("今天的奖励任务已完成！");
            removeRootView();

        } else {
            isTodayDone = false;
        }
        Log.e(TAG, "onFetchSuccess money = " + redAmount + " msg = " + gold + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + red_need_news_num);
    }

    /**
     * Called by the progress bar when it fills. Clicks are accepted from here on, until the next
     * reset.
     */
    @Override
    public void onTaskDone() {
        AppLog.d(TAG, " isTaskDone = " + isTaskDone);
        isTaskDone = true;
        playGuideAnimation();
        playDpAnimation();
    }

    /**
     * Stops the orientation listener and any rotation, then detaches and drops the widget. Removal
     * errors are only printed.
     */
    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        try {
            removeRootView();
            AppLog.d(TAG, "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
