// Stand-in for NetEase YiDun captcha (see Captcha).
package com.netease.nis.captcha;

/** What a captcha reports: ready, the user's validate string, an error, closed. */
public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
