/*
 * Each call builds an ImmersionBar for the activity and applies it with init(), so the two helpers
 * are separate calls, each applying its own setting.
 */
package common.core.util

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/**
 * Top bars under an immersive status bar.
 */
object MortgageUiHelper {
    /** Pads the top bar below the status bar. */
    fun applyTopBar(activity: Activity, view: View) {
        ImmersionBar.with(activity).titleBar(view).init()
    }

    fun setStatusBarMode(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init()
    }
}
