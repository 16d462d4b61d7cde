/*
 * Top-level helpers that hand an ad slot, a click action or a privacy-gated action on to other
 * code.
 */
package app.di.modules

import android.app.Activity
import android.view.ViewGroup
import ads.standin.AdStandIn
import appcore.guide.util.GuideNavigator

/** Hands an ad slot to the ad service. */
fun attachFrame(container: ViewGroup) {
    AdStandIn.attach(container)
}

/** Runs a click's action. */
fun recordClick(block: () -> Unit) {
    // The block runs at once on the caller's thread, and nothing else happens around it.
    block()
}

/** Runs block once the privacy agreement stands (GuideNavigator asks first if needed). */
fun Activity.submit(block: () -> Unit) {
    GuideNavigator.navigate(this, block)
}
