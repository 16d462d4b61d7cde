/*
 * Shows GuideDialogFragment in a bare FragmentActivity and checks that its dialog cannot be
 * cancelled and dims the screen fully. executePendingTransactions makes show() take effect, so
 * requireDialog finds the dialog.
 */
package com.ui.dialog

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideDialogFragmentTest {
    @Test
    fun shownDialogIsNotCancelable() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GuideDialogFragment()
        fragment.show(activity.supportFragmentManager, "guide")
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = fragment.requireDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(1f, dialog.window!!.attributes.dimAmount)
    }
}
