// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): makes the mixed card of the style for the page.
package com.bytedance.sdk.dp.proguard.drawad;

import android.view.View;

import unnamed.DrawAd;

public class MixCardFactory {
    private final int style;
    private final View itemView;
    private final DrawAd ad;

    public MixCardFactory(int style, View itemView, DrawAd ad) {
        this.style = style;
        this.itemView = itemView;
        this.ad = ad;
    }

    public MixCard create() {
        return new MixCard(style, itemView, ad);
    }
}
