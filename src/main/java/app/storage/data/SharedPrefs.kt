/*
 * Wraps one private SharedPreferences file, app_config by default, with typed put and get calls.
 * Each put applies its own edit, so the value is readable at once and is written to disk in the
 * background.
 */
package app.storage.data

import android.content.Context
import android.content.SharedPreferences
import com.common.app.GuideApp

/**
 * SharedPreferences wrapper over one named file.
 */
class SharedPrefs private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    /**
     * Null when the key is absent.
     */
    fun getString(key: String): String? = sp.getString(key, null)

    companion object {
        // Each call opens the named file again through the application instance.
        fun prefs(name: String = "app_config"): SharedPrefs =
            SharedPrefs(GuideApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
