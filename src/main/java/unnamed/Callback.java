/*
 * What a cache policy drives for one request: start, the cached answer, the network answer or its
 * error, then finish; convertResponse turns the HTTP response into the body.
 */
package unnamed;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
