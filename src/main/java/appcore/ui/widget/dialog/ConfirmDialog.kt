/*
 * Base for the settings confirmation dialogs. Subclasses pass string resource ids for the title,
 * the text and the confirm label, and they fill onConfirm, which the confirm button runs after
 * dismissing the dialog.
 */
package appcore.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.fh.transmit.guide.R

/**
 * A settings confirm dialog: title, text, cancel and a confirm button that closes it and runs [onConfirm].
 */
open class ConfirmDialog(activity: Activity, private val title: Int, private val content: Int, private val confirm: Int) :
    Dialog(activity) {

    /**
     * Set by subclasses through their listener setters; while it is null, confirm only dismisses
     * the dialog.
     */
    protected var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as window features must be.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_settings_confirm)
        findViewById<TextView>(R.id.tv_settings_dialog_title).setText(title)
        findViewById<TextView>(R.id.tv_settings_dialog_content).setText(content)
        findViewById<TextView>(R.id.tv_settings_dialog_confirm).setText(confirm)
        findViewById<TextView>(R.id.tv_settings_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_settings_dialog_confirm).setOnClickListener {
            // Dismissing first closes the dialog before the action runs, even if the action opens
            // another dialog.
            dismiss()
            onConfirm?.invoke()
        }
    }
}
