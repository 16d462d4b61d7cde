// Stand-in for the ad service (not rebuilt): it is handed each ad slot and serves no ad, so the slot stays empty.
package ads.standin

import android.view.ViewGroup

object AdStandIn {
    fun attach(container: ViewGroup) {
        container.removeAllViews()
    }
}
