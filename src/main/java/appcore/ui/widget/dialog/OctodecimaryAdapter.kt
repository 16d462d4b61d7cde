package appcore.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.fh.transmit.guide.R

/**
 * 删除账号 confirm: deleting the account withdraws the agreement.
 */
class OctodecimaryAdapter(activity: Activity) : Dialog(activity) {

    private var listener: OnConfirmListener? = null

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_settings_confirm)
        findViewById<TextView>(R.id.tv_settings_dialog_title).setText(R.string.settings_delete_title)
        findViewById<TextView>(R.id.tv_settings_dialog_content).setText(R.string.settings_delete_content)
        findViewById<TextView>(R.id.tv_settings_dialog_confirm).setText(R.string.settings_delete_confirm)
        findViewById<TextView>(R.id.tv_settings_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_settings_dialog_confirm).setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }
}
