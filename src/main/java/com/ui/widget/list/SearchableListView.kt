/*
 * Toggling search mode flips fast scroll: true turns the thumb off, false turns it back on,
 * whatever it was before search began.
 */
package com.ui.widget.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView that hides its fast-scroll thumb while it shows search results.
 */
class SearchableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListView(context, attrs) {

    fun setInSearchMode(inSearchMode: Boolean) {
        isFastScrollEnabled = !inSearchMode
    }
}
