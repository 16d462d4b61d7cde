package appcore.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.fh.transmit.guide.R

/**
 * 注销账号 confirm: type 0 is the first step, type 1 the second and final one.
 */
class QuattuordecimaryAdapter(activity: Activity, private val type: Int) : Dialog(activity) {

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
        findViewById<TextView>(R.id.tv_settings_dialog_title).setText(R.string.settings_unregister_title)
        findViewById<TextView>(R.id.tv_settings_dialog_content).setText(
            if (type == 0) R.string.settings_unregister_first else R.string.settings_unregister_second
        )
        findViewById<TextView>(R.id.tv_settings_dialog_confirm).setText(
            if (type == 0) R.string.settings_next_step else R.string.settings_unregister_confirm
        )
        findViewById<TextView>(R.id.tv_settings_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_settings_dialog_confirm).setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }
}
