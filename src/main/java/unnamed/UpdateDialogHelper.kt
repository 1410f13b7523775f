/*
 * Shows a newer version the server offers: its name and notes, with a button that opens its
 * download page and one that closes the dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.qwcd.R

class UpdateDialogHelper {
    fun showUpdateDialog(fragment: Fragment, info: UpdateInfoBean) {
        val context = fragment.requireContext()
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.update_title, info.versionName ?: info.version.toString()))
            .setMessage(info.content)
            .setPositiveButton(R.string.update_now) { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
            }
            .setNegativeButton(R.string.update_later, null)
            .show()
    }
}
