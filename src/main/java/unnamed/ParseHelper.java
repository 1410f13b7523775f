/*
 * Number parsing that never throws: text that is not a number gives 0.
 */
package unnamed;

public final class ParseHelper {
    private ParseHelper() {
    }

    public static long parseLong(String text) {
        if (text == null) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
