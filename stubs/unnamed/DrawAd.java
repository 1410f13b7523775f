// Stand-in for the ad SDK (see adsdk.AdSdk) under the name the DP feed's ad pages use: a loaded
// draw ad. Its creative: title, description, button text, icon / cover / logo, the media extras,
// and either a custom video url (played by the feed's own player, which reports through
// getCustomVideo()) or its own view, which plays for the model's duration once wholly on screen
// (the feed's current page) and reports through the play / video listeners. registerViewForInteraction makes the given views
// clickable (cards: a click, buttons: a creative click) and reports the show once, when the
// container is on screen.
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawAd {
    private static final long TICK = 500;

    private final DrawAdModel model;
    private final String title;
    private final String description;
    private final String buttonText;
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private final CustomVideo customVideo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayListener playListener;
    private StateListener stateListener;
    private VideoListener videoListener;
    private ReplayListener replayListener;
    private FrameLayout adView;
    private long position;
    private boolean playing;
    private boolean shown;
    private boolean destroyed;

    public DrawAd(DrawAdModel model, String title, String description, String buttonText) {
        this.model = model;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        customVideo = model.getVideoUrl() == null || model.getVideoUrl().isEmpty() ? null : new CustomVideo(model.getVideoUrl());
    }

    public CustomVideo getCustomVideo() {
        return customVideo;
    }

    public long getDuration() {
        return model.getDuration();
    }

    public long getVideoDuration() {
        return model.getDuration();
    }

    private static String image(String name) {
        String base = DPSdk.getContentUrl();
        return base == null ? "" : base + "media/img/" + name + ".png";
    }

    /**
     * Every ad gets the same fixed image under the DPSdk content url in this stub, not a cover of
     * its own creative; the url is empty when that base is null.
     */
    public String getCoverUrl() {
        return image("ad_cover");
    }

    public String getIconUrl() {
        return image("ad_icon");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    /** Integer / Boolean values: open_ad_pro_type, open_ad_live_sign, open_ad_coupon. */
    public Map<String, Object> getMediaExtra() {
        return mediaExtra;
    }

    /**
     * Returns a blank 8×8 bitmap in this stub, where an ad SDK returns the ad network's logo.
     */
    public Bitmap getLogo() {
        return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    }

    public Bitmap getAdLogo() {
        return getLogo();
    }

    /** The ad's own player view ("EmptyView" child marks it on screen); plays once wholly shown. */
    public View getAdView() {
        if (adView == null) {
            // The view here is only a dark frame with a text label holding the title, not a player
            // showing the creative.
            adView = new FrameLayout(DPSdk.getContext());
            adView.setBackgroundColor(Color.DKGRAY);
            TextView label = new TextView(DPSdk.getContext());
            label.setTextColor(Color.WHITE);
            label.setText("广告 · " + title);
            adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            View marker = new EmptyView(DPSdk.getContext());
            adView.addView(marker, new FrameLayout.LayoutParams(1, 1));
            // Plays while its marker is in the window, from when the view is wholly on screen (its
            // page shown as the current one, not sliding in); the feed's pages take the marker out
            // when they leave.
            marker.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    handler.post(onScreen);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(onScreen);
                    pause();
                }
            });
        }
        return adView;
    }

    /** Starts the ad's view once it is wholly on screen, else looks again a moment later. */
    private final Runnable onScreen = new Runnable() {
        @Override
        public void run() {
            Rect shown = new Rect();
            if (adView.isShown() && adView.getGlobalVisibleRect(shown)
                    && shown.width() >= adView.getWidth() && shown.height() >= adView.getHeight()) {
                play();
            } else if (!destroyed) {
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * No media plays in this stub: the position moves TICK milliseconds each half second up to the
     * model's duration, and the listeners are told as if a video ran.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!playing || destroyed) {
                return;
            }
            position = Math.min(position + TICK, getDuration());
            if (playListener != null) {
                playListener.onProgress(position, getDuration());
            }
            if (videoListener != null) {
                videoListener.onProgressUpdate(position, getDuration());
            }
            if (position >= getDuration()) {
                playing = false;
                if (playListener != null) {
                    playListener.onComplete(DrawAd.this, getDuration());
                }
                if (videoListener != null) {
                    videoListener.onVideoComplete(DrawAd.this, getDuration());
                }
                return;
            }
            handler.postDelayed(this, TICK);
        }
    };

    private void play() {
        if (playing || destroyed) {
            return;
        }
        boolean fresh = position == 0 || position >= getDuration();
        if (position >= getDuration()) {
            position = 0;
            if (replayListener != null) {
                replayListener.onReplay();
            }
            if (stateListener != null) {
                stateListener.onRestart();
            }
        }
        playing = true;
        if (fresh) {
            if (playListener != null) {
                playListener.onReady(this);
                playListener.onStart(this);
            }
            if (videoListener != null) {
                videoListener.onVideoLoad(this);
                videoListener.onVideoStart(this);
            }
        } else {
            if (playListener != null) {
                playListener.onContinue(this);
            }
            if (videoListener != null) {
                videoListener.onVideoContinue(this);
            }
        }
        handler.postDelayed(ticker, TICK);
    }

    private void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(ticker);
        if (playListener != null) {
            playListener.onPausedAt(this, position, getDuration());
        }
        if (videoListener != null) {
            videoListener.onVideoPause(this, position, getDuration());
        }
    }

    public void registerViewForInteraction(ViewGroup container, List<View> cards, List<View> buttons, ClickListener listener) {
        register(container, cards, buttons, (view, creative) -> {
            if (listener == null) {
                return;
            }
            if (creative) {
                listener.onAdCreativeClick(view, this);
            } else {
                listener.onAdClick(view, this);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow(this);
            }
        });
    }

    public void registerViewForInteraction(ViewGroup container, List<View> cards, List<View> buttons, InteractionListener listener) {
        register(container, cards, buttons, (view, creative) -> {
            if (listener == null) {
                return;
            }
            if (creative) {
                listener.onAdCreativeClick(view, this);
            } else {
                listener.onAdClicked(view, this);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow(this);
            }
        });
    }

    private interface Click {
        void on(View view, boolean creative);
    }

    private void register(ViewGroup container, List<View> cards, List<View> buttons, Click click, Runnable show) {
        for (View v : cards == null ? Collections.<View>emptyList() : new ArrayList<>(cards)) {
            if (v != null) {
                v.setOnClickListener(view -> click.on(view, false));
            }
        }
        for (View v : buttons == null ? Collections.<View>emptyList() : new ArrayList<>(buttons)) {
            if (v != null) {
                v.setOnClickListener(view -> click.on(view, true));
            }
        }
        if (container != null) {
            handler.post(() -> {
                if (!shown && !destroyed) {
                    shown = true;
                    show.run();
                }
            });
        }
    }

    public void setPlayListener(PlayListener listener) {
        playListener = listener;
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setReplayListener(ReplayListener listener) {
        replayListener = listener;
    }

    /**
     * Tells the listener at once and binds no download, unlike an ad SDK, which binds the ad's
     * download to the activity.
     */
    public void bindDownload(Activity activity, DownloadListener listener) {
        if (listener != null) {
            listener.onBound(this);
        }
    }

    /**
     * Only tells the listener: no action of the ad is carried out for the activity.
     */
    public void handleAction(Activity activity, ActionListener listener) {
        if (listener != null) {
            listener.onHandled(this);
        }
    }

    public void destroy() {
        destroyed = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        AdManager2.getInstance().forget(this);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The SDK's impression marker inside its ad view. */
    public static class EmptyView extends View {
        public EmptyView(android.content.Context context) {
            super(context);
        }
    }

    public interface ClickListener {
        void onAdClick(View view, DrawAd ad);

        void onAdCreativeClick(View view, DrawAd ad);

        void onAdShow(DrawAd ad);
    }

    public interface InteractionListener {
        void onAdClicked(View view, DrawAd ad);

        void onAdCreativeClick(View view, DrawAd ad);

        void onAdShow(DrawAd ad);
    }

    public interface PlayListener {
        void onReady(DrawAd ad);

        void onStart(DrawAd ad);

        void onPausedAt(DrawAd ad, long progress, long duration);

        void onContinue(DrawAd ad);

        void onComplete(DrawAd ad, long duration);

        void onProgress(long progress, long duration);

        void onPause(int what, int extra);
    }

    public interface StateListener {
        void onRestart();

        void onIgnored();
    }

    public interface VideoListener {
        void onVideoError(int errorCode, int extraCode);

        void onVideoPause(DrawAd ad, long playDuration, long videoDuration);

        void onVideoContinue(DrawAd ad);

        void onVideoStart(DrawAd ad);

        void onVideoComplete(DrawAd ad, long duration);

        void onProgressUpdate(long current, long duration);

        void onVideoLoad(DrawAd ad);
    }

    public interface ReplayListener {
        void onReplay();

        void onReplayEnd();
    }

    /** Told when the ad's download is bound to the activity. */
    public interface DownloadListener {
        default void onBound(DrawAd ad) {
        }
    }

    /** Told when the ad's action was handled for the activity. */
    public interface ActionListener {
        default void onHandled(DrawAd ad) {
        }
    }

    /** The custom video: its url, and what the feed's player reports of it (kept as lines). */
    public static class CustomVideo {
        private final String url;
        private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

        CustomVideo(String url) {
            this.url = url;
        }

        public String getVideoUrl() {
            return url;
        }

        public List<String> reports() {
            synchronized (reports) {
                return new ArrayList<>(reports);
            }
        }

        public void reportVideoStart() {
            reports.add("start");
        }

        public void reportVideoComplete() {
            reports.add("complete");
        }

        public void reportVideoFinish() {
            reports.add("complete");
        }

        public void reportVideoPause(long at) {
            reports.add("pause");
        }

        public void reportVideoContinue(long at) {
            reports.add("continue");
        }

        public void reportVideoBreak(long at, int what, int extra) {
            reports.add("break");
        }

        public void reportVideoBreak(long at) {
            reports.add("break");
        }

        public void reportVideoError(int what, int extra) {
            reports.add("error");
        }

        public void reportVideoError(long at, int what, int extra) {
            reports.add("error");
        }

        public void reportVideoStartError(int what, int extra) {
            reports.add("start_error");
        }

        public void reportVideoExit(long at) {
            reports.add("exit");
        }
    }
}
