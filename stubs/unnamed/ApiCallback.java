// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the answer of one of its requests, on the main thread.
package unnamed;

import androidx.annotation.Nullable;

public interface ApiCallback<T> {
    void onFailure(int code, String msg, @Nullable T model);

    void onSuccess(T model);
}
