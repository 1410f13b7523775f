/* Yidun/errRecord's answer as the withdraw dialog reads it: captcha tries used up, and the tip. */
package com.garrilix.common.bean;

public class YiDunVerifyErrorBean {
    private boolean captchaVerifyOut;
    private String captchaVerifyOutText;

    public boolean isCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }
}
