/*
 * A ConfirmDialog for unregistering the account whose text and button label depend on the step
 * type. Any type other than 0 gets the final step's strings.
 */
package appcore.ui.widget.dialog

import android.app.Activity
import com.fh.transmit.guide.R

/**
 * 注销账号 confirm: type 0 is the first step, type 1 the second and final one.
 */
class QuattuordecimaryAdapter(activity: Activity, type: Int) : ConfirmDialog(
    activity,
    R.string.settings_unregister_title,
    if (type == 0) R.string.settings_unregister_first else R.string.settings_unregister_second,
    if (type == 0) R.string.settings_next_step else R.string.settings_unregister_confirm
) {

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        // Only one listener is kept, so setting another replaces it.
        onConfirm = listener::onConfirm
    }
}
