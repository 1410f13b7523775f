// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the draw feed's item
// under the ad page's name; the same item as unnamed.DrawItem.
package com.bytedance.sdk.dp.proguard.drawad;

public class DrawItem extends unnamed.DrawItem {
    public DrawItem(int type, long groupId, String title, String videoUrl, String coverUrl) {
        super(type, groupId, title, videoUrl, coverUrl);
    }
}
