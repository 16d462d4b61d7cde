/*
 * Pairs Android's ViewManager view operations with a getContext accessor for implementers.
 */
package ui.view.manager

import android.content.Context
import android.view.ViewManager

interface ContextViewManager<T>: ViewManager {
    fun getContext(): Context
}
