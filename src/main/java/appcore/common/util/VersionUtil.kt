/*
 * Decides whether a newer version exists by comparing dotted version strings.
 */
package appcore.common.util

object VersionUtil {

    /**
     * Compares dotted version numbers part by part as numbers (1.10.0 is newer than 1.9.0); a
     * missing part counts as 0. True when latest is newer than current.
     */
    fun needUpdate(current: String, latest: String): Boolean {
        // Every part must be all digits: a part such as "1a", or an empty part, makes toInt throw
        // a NumberFormatException.
        val currentParts = current.split(".").map { it.toInt() }
        val latestParts = latest.split(".").map { it.toInt() }
        for (i in 0 until maxOf(currentParts.size, latestParts.size)) {
            val diff = latestParts.getOrElse(i) { 0 } - currentParts.getOrElse(i) { 0 }
            // The first part that differs decides. For 1.9 against 1.10 the diff is 10 - 9 = 1, so
            // the result is true.
            if (diff != 0) return diff > 0
        }
        return false
    }
}
