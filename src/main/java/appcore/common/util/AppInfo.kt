/*
 * Reads the installed version name and the device's ANDROID_ID; each is an empty string when the
 * platform returns null.
 */
package appcore.common.util

import android.provider.Settings
import com.common.app.GuideApp

object AppInfo {
    fun versionName(): String {
        val app = GuideApp.getInstance()
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }

    fun deviceId(): String =
        Settings.Secure.getString(GuideApp.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
