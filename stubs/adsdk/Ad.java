// Stand-in for the ad SDK (see AdSdk).
package adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A loaded ad. show(activity, listener) lays a full-size view over the activity's content (a
 * label with the slot id and the seconds left) and plays for AdSdk.getPlayMillis(). As the ad was
 * asked to end: DONE reports onAdReward and onAdFinish at the end, then closes (onAdClose); CLOSE
 * closes at half time with no reward; SHOW_FAIL reports onAdShowFail and shows nothing. An ad shows
 * once.
 */
public class Ad {
    private final AdSlot slot;
    private final AdSdk.Result result;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean used;

    Ad(AdSlot slot, AdSdk.Result result) {
        this.slot = slot;
        this.result = result;
    }

    public boolean isReady() {
        return !used;
    }

    public void show(Activity activity, AdShowListener listener) {
        if (used || activity == null || activity.isFinishing() || result == AdSdk.Result.SHOW_FAIL) {
            listener.onAdShowFail(20002, used ? "ad already shown" : "ad can't show");
            return;
        }
        used = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout cover = new FrameLayout(activity);
        cover.setBackgroundColor(Color.BLACK);
        cover.setClickable(true);
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        cover.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdSdk.recordShown(slot.getSlotId());
        listener.onAdShow();

        long play = AdSdk.getPlayMillis();
        long end = result == AdSdk.Result.CLOSE ? play / 2 : play;
        tick(label, play, 0, end);
        handler.postDelayed(() -> {
            if (result == AdSdk.Result.DONE) {
                listener.onAdReward();
                listener.onAdFinish();
            }
            content.removeView(cover);
            listener.onAdClose();
        }, end);
    }

    private void tick(TextView label, long play, long elapsed, long end) {
        label.setText(String.format(Locale.ROOT, "广告 %s\n%ds", slot.getSlotId(), (play - elapsed + 999) / 1000));
        if (elapsed + 1000 < end) {
            handler.postDelayed(() -> tick(label, play, elapsed + 1000, end), 1000);
        }
    }

    /** The ad's view; the stand-in's is only shown through show(). */
    public View getAdView() {
        return null;
    }
}
