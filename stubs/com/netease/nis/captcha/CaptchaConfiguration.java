// Stand-in for NetEase YiDun captcha (see Captcha).
package com.netease.nis.captcha;

import android.content.Context;

/** A captcha's id, mode, listener and timeout. */
public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final String captchaId;
    final ModeType mode;
    final CaptchaListener listener;
    final long timeout;

    private CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        mode = b.mode;
        listener = b.listener;
        timeout = b.timeout;
    }

    public static class Builder {
        private String captchaId;
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private CaptchaListener listener;
        private long timeout;

        public Builder captchaId(String id) {
            captchaId = id;
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * The context is ignored, and mode and timeout are stored but never read by this stub's
         * Captcha, unlike the YiDun SDK.
         */
        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
