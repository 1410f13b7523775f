/*
 * The result of a model's request: the data with the extra value the server sent, or the failure
 * message; or, as a ModelPresenter, the data or failure tagged with the request's type.
 */
package unnamed;

public interface DataCallback<T> extends ModelPresenter<T> {
    default void onSuccess(T data, String extra) {
    }

    default void onFailure(String error) {
    }
}
