/*
 * Where a model reports its request's outcome: the data with the request's type, or a failure
 * message with it (onError, which by default is the same report as onDataResult).
 */
package unnamed;

public interface ModelPresenter<T> {
    default void onSuccess(T data, int type) {
    }

    default void onDataResult(String msg, int type) {
    }

    default void onError(String msg, int type) {
        onDataResult(msg, type);
    }
}
