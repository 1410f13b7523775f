// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): a round image view.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPCircleImage extends ImageView {
    public DPCircleImage(Context context) {
        super(context);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
