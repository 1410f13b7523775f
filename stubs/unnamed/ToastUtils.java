// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): its toast.
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
