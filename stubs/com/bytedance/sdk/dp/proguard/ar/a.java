// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk), under the obfuscated
// name its lists use: a list row's holder; ད(id) finds a view of the row.
package com.bytedance.sdk.dp.proguard.ar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class a extends RecyclerView.ViewHolder {
    public a(@NonNull View itemView) {
        super(itemView);
    }

    public View ད(int id) {
        return itemView.findViewById(id);
    }
}
