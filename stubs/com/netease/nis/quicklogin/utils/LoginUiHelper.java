// Stand-in for NetEase YiDun quick login (io.github.yidun:quicklogin: one-tap login over the carrier's network, not had here).
package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

/** The one-tap page's custom views report their taps through CustomViewListener. */
public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
