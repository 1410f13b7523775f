/*
 * Logging entry point whose log method discards its content and does nothing.
 */
package unnamed;

public class LogHelper {
    public static void log(String content) {
    }
}
