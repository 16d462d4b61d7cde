/*
 * Keeps the agreement flag and agreement URLs in the "app_config" preferences, fetched on every
 * call; isAgreed reads false until setAgreed has stored a value.
 */
package app.di.modules

import app.storage.data.SharedPrefs

object AgreementStore {
    fun setAgreed(value: Boolean) {
        SharedPrefs.prefs("app_config").put("agreement_status", value)
    }

    fun isAgreed(): Boolean = SharedPrefs.prefs("app_config").getBoolean("agreement_status", false)

    /** Stores an agreement URL under its key (privacy_agreement, user_agreement, …). */
    fun put(key: String, url: String?) {
        SharedPrefs.prefs("app_config").put(key, url)
    }

    /**
     * Returns whatever put last stored under this key.
     */
    fun get(key: String): String? = SharedPrefs.prefs("app_config").getString(key)
}
