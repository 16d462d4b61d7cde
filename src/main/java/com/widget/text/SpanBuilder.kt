/*
 * Styles cover the range from start to the current end, so each must be set after its piece is
 * appended and before the next append.
 */
package com.widget.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds a TextView's text piece by piece; each style applies to the piece appended last.
 */
class SpanBuilder private constructor(private val textView: TextView) {
    private val text = SpannableStringBuilder()
    /**
     * The offset where the most recently appended piece begins.
     */
    private var start = 0

    fun append(piece: CharSequence) {
        // Example: after appending "Read " and then "《隐私政策》", start is 5 and a style covers 5 to
        // 11.
        start = text.length
        text.append(piece)
    }

    fun setForegroundColor(color: Int) {
        text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setClickSpan(span: ClickableSpan) {
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Sets the text; links become tappable. */
    fun create() {
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun with(textView: TextView) = SpanBuilder(textView)
    }
}
