/*
 * Reads one string from the app's own manifest meta-data bundle.
 */
package appcore.common.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel, from the manifest meta-data "CHANNEL"; empty when none is set.
 */
object ChannelUtil {
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest declares no meta-data at all, and that case also
        // gives the empty string.
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
