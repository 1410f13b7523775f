/*
 * Base of a cache policy for one request: it makes the request's HTTP call (prepareRawCall), runs it
 * (requestNetworkAsync: the callback converts the body, then onSuccess, or onError on failure) and
 * posts work to the main looper. Subclasses decide how the cached entry and the answers reach the
 * callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

public abstract class BaseCachePolicy<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected Request<T, ? extends Request> request;
    protected Callback<T> callback;
    protected okhttp3.Call rawCall;

    public BaseCachePolicy(Request<T, ? extends Request> request) {
        this.request = request;
    }

    protected void runOnUiThread(Runnable run) {
        MAIN.post(run);
    }

    protected okhttp3.Call prepareRawCall() throws Throwable {
        rawCall = request.getRawCall();
        return rawCall;
    }

    protected void requestNetworkAsync() {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                onError(com.lzy.okgo.model.Response.<T>error(false, call, null, e));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                if (!response.isSuccessful()) {
                    onError(com.lzy.okgo.model.Response.<T>error(false, call, response, new IOException("HTTP " + response.code())));
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    onSuccess(com.lzy.okgo.model.Response.success(false, body, call, response));
                } catch (Throwable throwable) {
                    onError(com.lzy.okgo.model.Response.<T>error(false, call, response, throwable));
                }
            }
        });
    }

    public abstract void onSuccess(com.lzy.okgo.model.Response<T> response);

    public abstract void onError(com.lzy.okgo.model.Response<T> response);

    public abstract void requestAsync(CacheEntity<T> cacheEntity, Callback<T> callback);
}
