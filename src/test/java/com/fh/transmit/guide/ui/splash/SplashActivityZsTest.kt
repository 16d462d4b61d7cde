/*
 * Drives the splash screen under Robolectric. Without prior consent it shows an agreement dialog
 * whose first clickable span opens the privacy page with the stored URL. Agreeing stores consent
 * and starts MainActivity after exactly three seconds; refusing finishes with nothing started.
 * With consent already stored, no dialog appears and the agreement URLs fetched from the stub
 * server are saved.
 */
package com.fh.transmit.guide.ui.splash

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.di.modules.AgreementStore
import com.fh.transmit.guide.R
import com.valvatec.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityZsTest {
    /**
     * Shadow of the main looper, used to move the paused clock by exact amounts.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun agreeStartsMainAfterThreeSeconds() {
        AgreementStore.put("privacy_agreement", "http://localhost/privacy")
        val activity = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // 《隐私政策》 opens the web screen with the stored URL
        val text = dialog.findViewById<TextView>(R.id.tv_agreement)
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        // The text has two links, and the first is the privacy one.
        assertEquals(2, spans.size)
        spans[0].onClick(text)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("http://localhost/privacy", web.getStringExtra("url"))
        assertEquals("隐私协议", web.getStringExtra("title"))

        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(AgreementStore.isAgreed())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_ani).visibility)
        // 2999 ms starts nothing and one more millisecond starts MainActivity, which pins the
        // delay at exactly 3000 ms.
        looper.idleFor(Duration.ofMillis(2999))
        assertNull(shadowOf(activity).nextStartedActivity)
        looper.idleFor(Duration.ofMillis(1))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
        // Five more seconds with no further start show that the delayed launch runs only once.
        looper.idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun refuseFinishesWithNothingStarted() {
        val activity = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
        looper.idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AgreementStore.isAgreed())
    }

    @Test
    fun agreementListFromServerIsStored() {
        StubServer().start().use { server ->
            server.agreements += listOf(1 to "http://p", 2 to "http://u", 7 to "http://s", 8 to "http://d", 3 to "http://x")
            AgreementStore.setAgreed(true)
            Robolectric.buildActivity(SplashActivityZs::class.java).setup()
            // agreed before: no dialog
            assertNull(ShadowDialog.getLatestDialog())
            val keys = listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement")
            // The fetch finishes off the main thread, so this polls every 50 ms, for about five
            // seconds at most, until all four keys are set.
            repeat(100) { if (keys.any { AgreementStore.get(it) == null }) Thread.sleep(50) }
            assertEquals(listOf("http://p", "http://u", "http://s", "http://d"), keys.map { AgreementStore.get(it) })
        }
    }
}
