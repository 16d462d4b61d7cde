// Stand-in for Anko's support.v4 Fragment.startActivity (Anko is not served by any registry): starts the activity T.
package org.jetbrains.anko.support.v4

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Unlike Anko's version, this takes no extras and starts through the fragment instead of its
 * activity.
 */
inline fun <reified T : Any> Fragment.startActivity() {
    startActivity(Intent(requireActivity(), T::class.java))
}
