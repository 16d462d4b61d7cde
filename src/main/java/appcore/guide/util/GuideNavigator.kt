/*
 * Runs a callback only once a condition holds: a stored privacy agreement, or runtime permissions.
 * When the condition already holds, the callback runs at once. Otherwise navigate shows
 * PrivacyDialog, whose agree path saves consent before running the block. requestPermission
 * instead registers a one-shot launcher with the activity's result registry.
 */
package appcore.guide.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import ads.standin.AdStandIn
import app.di.modules.AgreementStore
import app.privacy.guide.agreement.dialog.ui.PrivacyDialog

object GuideNavigator {
    /**
     * Runs block once the privacy agreement stands; until then the privacy dialog asks first, and
     * its cancel closes it with nothing run.
     */
    fun navigate(activity: Activity, block: () -> Unit) {
        if (AgreementStore.isAgreed()) {
            block()
            return
        }
        val dialog = PrivacyDialog(activity)
        dialog.clickAction = object : PrivacyDialog.ClickAction {
            override fun onCancel() = dialog.dismiss()

            override fun onAgree() {
                // Consent is saved before block runs, so later navigate calls skip the dialog.
                AgreementStore.setAgreed(true)
                block()
            }
        }
        dialog.ownerActivity = activity
        dialog.show()
    }

    /** Hands the ad slot to the ad service. */
    fun bindLayout(activity: Activity, container: ViewGroup) {
        AdStandIn.attach(container)
    }

    fun requestPermission(activity: Activity, permissions: Array<String>, requestCode: Int, onGranted: () -> Unit) {
        // all() on an empty array is true, so an empty permission array calls onGranted at once.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // The activity must be a ComponentActivity or this cast throws; the registry key is built
        // from requestCode.
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "permission_$requestCode", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // The launcher unregisters itself on its first result; onGranted runs only when every
            // requested permission was granted, and any denial simply returns.
            if (result.values.all { it }) onGranted()
        }
        launcher.launch(permissions)
    }

    fun storagePermission(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
