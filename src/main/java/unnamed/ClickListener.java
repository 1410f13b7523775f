/*
 * A tap on a list row that the row's owner handles (the me list's user row).
 */
package unnamed;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
