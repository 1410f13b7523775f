// Stand-in for NetEase YiDun captcha (io.github.yidun:captcha, served but a remote service): the captcha is
// "passed" at once and grants a validate string the backend stand-in accepts (setPass(false): the user fails it).
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

/** One captcha at a time: init(configuration), then validate() asks the user and reports to the listener. */
public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private static volatile boolean pass = true;
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    /** Whether the next captchas are passed (true) or failed with an empty validate string. */
    public static void setPass(boolean passes) {
        pass = passes;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) {
            return;
        }
        boolean passes = pass;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            c.listener.onReady();
            c.listener.onValidate(passes ? "true" : "false", passes ? "validate:" + c.captchaId : "", "");
            c.listener.onClose(passes ? CloseType.VERIFY_SUCCESS_CLOSE : CloseType.USER_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }
}
