/*
 * A small dialog with a spinner and a message, shown at once when it is built with show = true.
 */
package com.garrilix.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgressdialog extends Dialog {
    private final TextView messageView;

    /**
     * Builds a spinner then the message with left padding, and calls show() from the constructor
     * when show is true, so the context must be able to host a window right then.
     */
    public CustomProgressdialog(Context context, String message, boolean cancelable, boolean show) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp as pixels, truncated: density 2.625 gives 42, density 1.33 gives 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(pad, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        // One flag governs both back-press and outside-tap cancelling.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (show) {
            show();
        }
    }

    public String getMessage() {
        return messageView.getText().toString();
    }
}
