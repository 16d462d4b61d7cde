/*
 * Text view that turns its click into a no-argument callback.
 */
package com.ooower.ssdxcf.gfgeew

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The keypad's erase key: each tap erases one character through the listener.
 */
class GUIDESC @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setOnEraseListener(listener: () -> Unit) {
        // Replaces any click listener that was set before.
        setOnClickListener { listener() }
    }
}
