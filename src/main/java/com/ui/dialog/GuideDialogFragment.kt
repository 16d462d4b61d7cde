/*
 * Gives BaseDialogFragment fixed options for subclasses to build on: theme and gravity of 0, not
 * cancelable, not full screen, a dim amount of 1, and no view setup.
 */
package com.ui.dialog

import android.os.Bundle
import android.view.View
import com.valvatec.main.base.BaseDialogFragment

open class GuideDialogFragment : BaseDialogFragment() {

    override fun getThemeResId(): Int = 0


    override fun isCancelable(): Boolean = false


    override fun isFullScreen(): Boolean = false


    override fun getGravity(): Int = 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun getDimAmount(): Float {
        return 1f
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
