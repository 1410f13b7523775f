/*
 * The result of one request: the data and a number the request gives with it (a count or a type),
 * or the error message and code.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(T data, int type);

    void onError(String message, int code);
}
