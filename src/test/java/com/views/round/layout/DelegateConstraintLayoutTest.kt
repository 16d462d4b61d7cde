/*
 * Checks two attributes of DelegateConstraintLayout on a view built with one attribute set to true
 * and laid out at 200 x 120. dl_radiusHalfHeight gives the background corners a radius of half the
 * height, 60. dl_widthHeightEqual makes the view square on width.
 */
package com.views.round.layout

import android.graphics.drawable.GradientDrawable
import android.view.View.MeasureSpec
import com.fh.transmit.guide.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelegateConstraintLayoutTest {
    private fun layout(attr: Int) = DelegateConstraintLayout(
        RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(attr, "true").build()
    ).apply {
        measure(exactly(200), exactly(120))
        layout(0, 0, 200, 120)
    }

    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)

    @Test
    fun halfHeightRadiusFollowsLayout() {
        val view = layout(R.attr.dl_radiusHalfHeight)
        assertEquals(60f, (view.background as GradientDrawable).cornerRadius)
    }

    @Test
    fun widthHeightEqualMeasuresSquareOnceSized() {
        val view = layout(R.attr.dl_widthHeightEqual)
        // The square appears only on the measure after requestLayout: 200 x 200, even though the
        // height spec is exactly 120.
        view.requestLayout()
        view.measure(exactly(200), exactly(120))
        assertEquals(200, view.measuredWidth)
        assertEquals(200, view.measuredHeight)
    }
}
