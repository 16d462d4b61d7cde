/*
 * Shows a new version's number and notes, and its update button opens the download link in
 * whatever app handles that URL.
 */
package appcore.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.fh.transmit.guide.R

/**
 * New version notice. The update button opens downloadUrl; when mustUpdate there is no way to
 * dismiss it (not cancelable, no close button).
 */
class UpdateDialog(
    private val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_settings_update)
        // Both flags follow mustUpdate, so a forced update ignores Back and touches outside.
        setCancelable(!mustUpdate)
        setCanceledOnTouchOutside(!mustUpdate)
        findViewById<TextView>(R.id.tv_update_version).text = "发现新版本 V $versionId"
        findViewById<TextView>(R.id.tv_update_body).text = versionBody
        findViewById<TextView>(R.id.tv_update_now).setOnClickListener {
            // The dialog stays open after the link is opened, so a forced update is still on
            // screen when the user returns.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
        }
        findViewById<TextView>(R.id.tv_update_close).apply {
            // GONE removes the close button from the layout rather than only hiding it.
            visibility = if (mustUpdate) View.GONE else View.VISIBLE
            setOnClickListener { dismiss() }
        }
    }
}
