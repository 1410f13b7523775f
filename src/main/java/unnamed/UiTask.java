/*
 * A piece of work run on the main thread by ThreadHelper.
 */
package unnamed;

public interface UiTask {
    void run();
}
