/*
 * Keeps one shared instance whose clear() empties the account_cache preferences file.
 */
package appcore.common.util

import android.content.Context
import com.common.app.GuideApp

/**
 * The account data kept on the device, in its own preferences file; emptied when the account is
 * unregistered or deleted.
 */
class AccountCache private constructor() {

    fun clear() {
        // apply() empties the in-memory copy at once and writes the empty file in the background.
        GuideApp.getInstance().getSharedPreferences("account_cache", Context.MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        private val instance = AccountCache()

        fun getInstance(): AccountCache = instance
    }
}
