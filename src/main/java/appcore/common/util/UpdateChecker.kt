/*
 * Reports whether the active network is connected; the result is false when there is no active
 * network.
 */
package appcore.common.util

import android.content.Context
import android.net.ConnectivityManager
import com.common.app.GuideApp

object UpdateChecker {
    fun isNetworkAvailable(): Boolean {
        val cm = GuideApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
