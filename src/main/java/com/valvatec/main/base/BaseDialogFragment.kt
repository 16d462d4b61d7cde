/*
 * Base for dialogs whose look is fixed through abstract hooks. The theme reaches DialogFragment
 * through getTheme when the dialog is built, and cancelability is pushed in onCreate. The content
 * is inflated in onCreateView, and gravity, dim and size are set on the window in onStart.
 */
package com.valvatec.main.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Dialog base: a subclass gives the theme, gravity, dim amount, full-screen choice and cancelable
 * flag (DialogFragment's isCancelable), which are applied to the dialog and its window.
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getThemeResId(): Int
    abstract fun isFullScreen(): Boolean
    abstract fun getGravity(): Int
    abstract fun getDimAmount(): Float
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    /** Content layout; 0 leaves the dialog without content. */
    open fun getLayoutId(): Int = 0

    override fun getTheme(): Int = getThemeResId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes on whatever isCancelable() returns, so a subclass override of it takes effect
        // here.
        setCancelable(isCancelable())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getLayoutId() == 0) null else inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or no window there is nothing to style, so the method returns early.
        val window = dialog?.window ?: return
        window.setGravity(getGravity())
        window.setDimAmount(getDimAmount())
        if (isFullScreen()) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
