// Stand-in for Anko's startActivity (Anko is not served by any registry): starts the activity T.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent

/**
 * Unlike Anko's version, this takes no extras.
 */
inline fun <reified T : Any> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}
