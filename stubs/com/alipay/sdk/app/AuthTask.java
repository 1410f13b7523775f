/*
 * Stand-in for the Alipay SDK's AuthTask (a sign-in service, not rebuilt). authV2 plays the Alipay
 * app: it reads the auth string the app's backend signed (app_id and target_id must be there) and
 * grants it for the Alipay account on this phone, answering as Alipay does: resultStatus 9000 and
 * a result string with auth_code, user_id and alipay_open_id; 4000 for a malformed auth string.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    /** The Alipay account signed in on this phone. */
    public static String userId = "2088" + Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000000L);

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        Uri query = Uri.parse("alipay://auth?" + (authInfo == null ? "" : authInfo));
        if (TextUtils.isEmpty(query.getQueryParameter("app_id")) || TextUtils.isEmpty(query.getQueryParameter("target_id"))) {
            result.put("resultStatus", "4000");
            result.put("memo", "系统异常");
            result.put("result", "");
            return result;
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        backend.AlipayPlatform.get().grant(authCode, userId, "20880" + Math.abs(userId.hashCode()));
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=true&result_code=200&app_id=" + query.getQueryParameter("app_id")
                + "&auth_code=" + authCode + "&scope=kuaijie&alipay_open_id=" + "20880" + Math.abs(userId.hashCode()) + "&user_id=" + userId
                + "&target_id=" + query.getQueryParameter("target_id"));
        return result;
    }
}
