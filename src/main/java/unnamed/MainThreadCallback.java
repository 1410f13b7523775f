/*
 * A cache policy that runs every callback step on the UI thread through runOnUiThread.
 * requestAsync stores the callback and, on the UI thread, calls onStart, prepares the raw call,
 * reports any cached entry as a cache hit, and then starts the network request. onSuccess and
 * onError later forward the result and then call onFinish.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

public class MainThreadCallback<T> extends BaseCachePolicy<T> {
    public MainThreadCallback(Request<T, ? extends Request> request) {
        super(request);
    }

    @Override
    public void onError(final com.lzy.okgo.model.Response<T> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    @Override
    public void onSuccess(final com.lzy.okgo.model.Response<T> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
                callback.onFinish();
            }
        });
    }

    @Override
    public void requestAsync(final CacheEntity<T> cacheEntity, final Callback<T> callback) {
        // Stored before posting, so the later onSuccess and onError overrides forward to this
        // callback.
        this.callback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainThreadCallback.this.callback.onStart(request);
                try {
                    prepareRawCall();
                } catch (Throwable throwable) {
                    // A failure while preparing ends with an error response. No onFinish is called
                    // and no network request starts.
                    com.lzy.okgo.model.Response<T> error = com.lzy.okgo.model.Response.error(false, rawCall, null, throwable);
                    MainThreadCallback.this.callback.onError(error);
                    return;
                }
                // Cached data is delivered first, and the network request still follows.
                if (cacheEntity != null) {
                    com.lzy.okgo.model.Response<T> success = com.lzy.okgo.model.Response.success(true, cacheEntity.getData(), rawCall, null);
                    MainThreadCallback.this.callback.onCacheSuccess(success);
                }
                requestNetworkAsync();
            }
        });
    }
}
