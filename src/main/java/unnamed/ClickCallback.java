/*
 * The click listener the generated bindings set on their views: it hands the binding the id of the
 * callback and the view. Bindings implement the Listener under one of its two method names, so the
 * click goes to both (the other is a no-op).
 */
package unnamed;

import android.view.View;

public class ClickCallback implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(sourceId, v);
        listener._internalCallbackOnClick(sourceId, v);
    }

    public interface Listener {
        default void onClick(int sourceId, View v) {
        }

        default void _internalCallbackOnClick(int sourceId, View v) {
        }
    }
}
