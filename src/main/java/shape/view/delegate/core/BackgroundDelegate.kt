/*
 * Built from a view's attributes, it keeps a single GradientDrawable. The colour is fixed at
 * construction, while the corner radius can change through setCornerRadius, which repaints at
 * once. The two boolean flags are only stored and read back through their getters.
 */
package shape.view.delegate.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.fh.transmit.guide.R

/**
 * Background delegate of a layout: reads its dl_* attributes and paints it with a rounded
 * [GradientDrawable] of the given colour and corner radius.
 */
class BackgroundDelegate(private val view: View, context: Context, attrs: AttributeSet?) {
    private val backgroundColor: Int
    private var cornerRadius: Int
    private val radiusHalfHeight: Boolean
    private val widthHeightEqual: Boolean
    private val drawable = GradientDrawable()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DelegateConstraintLayout)
        backgroundColor = a.getColor(R.styleable.DelegateConstraintLayout_dl_backgroundColor, Color.TRANSPARENT)
        cornerRadius = a.getDimensionPixelSize(R.styleable.DelegateConstraintLayout_dl_cornerRadius, 0)
        radiusHalfHeight = a.getBoolean(R.styleable.DelegateConstraintLayout_dl_radiusHalfHeight, false)
        widthHeightEqual = a.getBoolean(R.styleable.DelegateConstraintLayout_dl_widthHeightEqual, false)
        // The typed array is recycled once all four attributes have been read.
        a.recycle()
    }

    fun isRadiusHalfHeight(): Boolean = radiusHalfHeight

    fun isWidthHeightEqual(): Boolean = widthHeightEqual

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius
        setBgSelector()
    }

    fun setBgSelector() {
        drawable.setColor(backgroundColor)
        drawable.cornerRadius = cornerRadius.toFloat()
        // Reusing one drawable means a repaint only updates it; the view's background is assigned
        // the first time, or after something else has replaced it.
        if (view.background !== drawable) view.background = drawable
    }
}
