/*
 * Extends ConstraintLayout with a BackgroundDelegate that styles the background after each layout
 * and can force square measuring.
 */
package com.views.round.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import shape.view.delegate.core.BackgroundDelegate

class DelegateConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val delegate = BackgroundDelegate(this, context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After layout the height is known, so a half-height radius gives rounded ends (height 80
        // gives radius 40); otherwise the delegate's selector background is applied.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setCornerRadius(height / 2)
        } else {
            delegate.setBgSelector()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (delegate.isWidthHeightEqual()) {
            // width and height come from the previous layout, so the first measure passes the
            // given specs through. Later, 120x80 gives side 120, and both dimensions are measured
            // at exactly 120, ignoring the incoming specs.
            if (width > 0 && height > 0) {
                // 宽高相等时按同一边长测量
                val side = maxOf(width, height)
                val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    side,
                    MeasureSpec.EXACTLY
                )
                super.onMeasure(newHeightMeasureSpec, newHeightMeasureSpec)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
