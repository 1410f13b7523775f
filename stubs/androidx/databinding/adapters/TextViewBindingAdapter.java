// Stand-in for the androidx.databinding runtime, which is not served on Maven Central here.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** Binding adapter for TextView text. */
public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same text. Skipping equal text keeps the
     * cursor where it is and avoids loops with text watchers that write back to the model. Null
     * and empty count as the same, since a TextView shows null as "".
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current) {
            return;
        }
        if (text == null || text.length() == 0) {
            if (current == null || current.length() == 0) {
                return;
            }
        } else if (current != null && sameText(text, current)) {
            return;
        }
        view.setText(text);
    }

    private static boolean sameText(CharSequence text, CharSequence current) {
        if (text instanceof Spanned || current instanceof Spanned) {
            // Styled text is only equal when the spans are equal too.
            return text.equals(current);
        }
        return text.toString().equals(current.toString());
    }
}
