/* A view's tap as a plain lambda. */
package unnamed

import android.view.View

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }
