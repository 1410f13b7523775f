/* A timer's new value (e.g. the milliseconds left) with the request type it came with. */
package unnamed;

public interface TimerCallback<T> {
    void update(T value, int type);
}
