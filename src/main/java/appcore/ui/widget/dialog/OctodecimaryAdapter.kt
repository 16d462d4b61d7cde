/*
 * A ConfirmDialog fixed to the delete-account strings, whose listener interface becomes its
 * confirm action.
 */
package appcore.ui.widget.dialog

import android.app.Activity
import com.fh.transmit.guide.R

/**
 * 删除账号 confirm: deleting the account withdraws the agreement.
 */
class OctodecimaryAdapter(activity: Activity) : ConfirmDialog(
    activity, R.string.settings_delete_title, R.string.settings_delete_content, R.string.settings_delete_confirm
) {

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        // A later call replaces the earlier listener; only one is kept.
        onConfirm = listener::onConfirm
    }
}
