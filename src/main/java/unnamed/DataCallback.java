/*
 * The result of a model's request: the data with the extra value the server sent, or the failure
 * message.
 */
package unnamed;

public interface DataCallback<T> {
    default void onSuccess(T data, String extra) {
    }

    default void onFailure(String error) {
    }
}
