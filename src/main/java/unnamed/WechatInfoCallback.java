/*
 * Hears a WeChat sign-in's end: the login page through onWechatLogin*, WechatInfoFetcher's callers
 * through onSuccess with onError (view models) or onFail (the withdraw dialog).
 */
package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

public interface WechatInfoCallback {
    default void onWechatLoginSuccess(WechatBean bean) {
    }

    default void onWechatLoginFailed(String errorMsg) {
    }

    default void onSuccess(WechatBean wechatBean) {
    }

    default void onError(String errMsg) {
        onFail(errMsg);
    }

    default void onFail(String msg) {
    }
}
