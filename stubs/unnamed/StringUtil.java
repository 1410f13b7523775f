// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): string checks of its pages.
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || s.trim().isEmpty();
    }

    /** An http(s) web address. */
    public static boolean isValidUrl(String s) {
        if (isEmpty(s)) {
            return false;
        }
        String url = s.trim();
        return (url.startsWith("http://") || url.startsWith("https://")) && Patterns.WEB_URL.matcher(url).matches();
    }
}
