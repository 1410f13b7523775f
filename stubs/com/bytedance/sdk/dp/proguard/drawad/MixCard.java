// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the mixed (product / live) card an ad with open_ad_pro_type 2 shows at the bottom of its
// page: its title and value, a live tag, and the views that take clicks.
package com.bytedance.sdk.dp.proguard.drawad;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawAd;

public class MixCard {
    private final int style;
    private final ViewGroup host;
    private final LinearLayout card;
    private final TextView value;
    private final TextView live;
    private final List<View> creativeViews = new ArrayList<>();
    private final List<View> clickViews = new ArrayList<>();

    MixCard(int style, View itemView, DrawAd ad) {
        this.style = style;
        host = (ViewGroup) itemView;
        card = new LinearLayout(itemView.getContext());
        card.setBackgroundColor(Color.WHITE);
        card.setVisibility(View.GONE);
        TextView title = new TextView(itemView.getContext());
        title.setText(ad.getTitle());
        value = new TextView(itemView.getContext());
        live = new TextView(itemView.getContext());
        live.setText("直播中");
        card.addView(title);
        card.addView(value);
        card.addView(live);
        creativeViews.add(card);
        clickViews.add(title);
        host.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public int getStyle() {
        return style;
    }

    public View getView() {
        return card;
    }

    public void setMixValue(int mixValue) {
        value.setText(String.valueOf(mixValue));
    }

    public void setLiveHidden(boolean hidden) {
        live.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void show() {
        card.setVisibility(View.VISIBLE);
    }

    public List<View> getCreativeViews() {
        return creativeViews;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    public void onProgress(long progress, long duration) {
    }

    public void release() {
        host.removeView(card);
    }
}
