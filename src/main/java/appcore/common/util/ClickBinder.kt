/*
 * Lets a view's click run a no-argument listener that never sees the clicked view.
 */
package appcore.common.util

import android.view.View

object ClickBinder {
    fun interface OnClickListener {
        fun onClick()
    }

    fun bindClick(view: View, listener: OnClickListener) {
        view.setOnClickListener { listener.onClick() }
    }
}
