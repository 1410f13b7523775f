// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the draw page's side column (avatar, music disc) and marquee line.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.drawad.DrawAdapter;

public class DPDrawAdCommLayout extends LinearLayout {
    private DPCircleImage avatar;
    private ImageView music;
    private TextView marquee;
    private boolean animPaused;
    private int bottomOffset;
    private boolean mixStyle;
    private DrawAdapter.DrawListener drawListener;
    private DrawAdapter.Callback callback;

    public DPDrawAdCommLayout(Context context) {
        super(context);
        init(context);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        avatar = new DPCircleImage(context);
        music = new ImageView(context);
        marquee = new TextView(context);
        marquee.setText("♪ 广告音乐");
        addView(avatar, new LayoutParams(96, 96));
        addView(music, new LayoutParams(72, 72));
        addView(marquee);
    }

    public DPCircleImage getAvatarView() {
        return avatar;
    }

    public ImageView getMusicImgView() {
        return music;
    }

    public void applyMixStyle() {
        mixStyle = true;
    }

    public boolean isMixStyle() {
        return mixStyle;
    }

    public void setMarqueeVisible(boolean visible) {
        marquee.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isMarqueeVisible() {
        return marquee.getVisibility() == VISIBLE;
    }

    public void setBottomOffset(int offset) {
        bottomOffset = offset;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), offset);
    }

    public void pauseAnim() {
        animPaused = true;
    }

    public void resumeAnim() {
        animPaused = false;
    }

    public boolean isAnimPaused() {
        return animPaused;
    }

    public void setClickDrawListener(DrawAdapter.DrawListener listener) {
        drawListener = listener;
    }

    public void setClickDrawListener(DrawAdapter.Callback listener) {
        callback = listener;
    }
}
