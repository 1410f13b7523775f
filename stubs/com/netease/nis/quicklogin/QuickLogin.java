// Stand-in for NetEase YiDun quick login (io.github.yidun:quicklogin: one-tap login over the carrier's network,
// not had here): the phone's carrier grants a token for its number (setAvailable(false): no carrier login).
package com.netease.nis.quicklogin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();
    private static volatile boolean available = true;
    private UnifyUiConfig config;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    /** Whether the phone can log in through its carrier (a SIM with data). */
    public static void setAvailable(boolean canLogin) {
        available = canLogin;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        this.config = config;
    }

    public UnifyUiConfig getUnifyUiConfig() {
        return config;
    }

    /** The user confirms the one-tap page: a token and access code for the number, or the error. */
    public void onePass(QuickLoginTokenListener listener) {
        boolean ok = available;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onGetTokenSuccess("yd_" + UUID.randomUUID(), "ac_" + UUID.randomUUID());
            } else {
                listener.onGetTokenError("", "no carrier login");
            }
        });
    }
}
