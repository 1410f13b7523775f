/*
 * The result of one request: the data and a number the request gives with it (a count or a type),
 * or the error message and code. The withdraw dialog's steps also answer through it: a failure
 * with its code (onFail2), a captcha or verification result with the page it came from
 * (onYiDunResult); the view models' callbacks get the failure as a RequestFailModel (onFailure).
 */
package unnamed;

import com.garrilix.common.bean.RequestFailModel;

public interface ResultCallback<T> {
    default void onSuccess(T data, int type) {
    }

    default void onError(String message, int code) {
    }

    default void onFailure(RequestFailModel fail) {
    }

    default void onFail2(String msg, int code) {
    }

    default void onYiDunResult(T data, int page) {
    }
}
