/* Yidun/verify's answer as the withdraw dialog reads it: whether the captcha passed. */
package com.garrilix.common.bean;

public class YiDunVerifyBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
