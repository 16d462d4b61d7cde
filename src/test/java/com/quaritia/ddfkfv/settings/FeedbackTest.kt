/*
 * Tests the feedback screen GUIDESG. A valid entry reaches the stub server with trimmed content,
 * the chosen type and the app fields, then shows a toast and closes; a server failure shows its
 * message and also closes. Bad phone numbers and blank content are refused with toasts, a long
 * entry triggers a warning, and the contact dialog copies a number.
 */
package com.quaritia.ddfkfv.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.di.modules.AgreementStore
import com.common.app.GuideApp
import com.fh.transmit.guide.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun setUp() {
        AgreementStore.setAgreed(true)
        (GuideApp.getInstance() as GuideApp).setup()
    }

    @After
    fun tearDown() = stopKoin()

    private fun open(): GUIDESG {
        // The title comes from the "title" extra, as the first test checks.
        val intent = Intent(GuideApp.getInstance(), GUIDESG::class.java).putExtra("title", "意见反馈")
        return Robolectric.buildActivity(GUIDESG::class.java, intent).setup().get()
    }

    private fun GUIDESG.fill(idea: String, phone: String) {
        findViewById<EditText>(R.id.et_idea).setText(idea)
        findViewById<EditText>(R.id.et_phone).setText(phone)
        // Tapping commit runs the checks and, if they pass, submits.
        findViewById<TextView>(R.id.tv_commit).performClick()
    }

    @Test
    fun submissionReachesServerAndCloses() {
        StubServer().start().use { server ->
            val activity = open()
            assertEquals("意见反馈", activity.findViewById<TextView>(R.id.tv_title).text.toString())
            // rb_gz selects feedback type 3, as checked below.
            activity.findViewById<TextView>(R.id.rb_gz).performClick()
            // The spaces around the content are trimmed before sending.
            activity.fill("  闪退了 ", "13800000000")
            awaitClose(activity)
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
            val sent = server.feedbacks.single()
            assertEquals("闪退了", sent["content"])
            assertEquals("13800000000", sent["contactInformation"])
            assertEquals(3, (sent["feedbackType"] as Number).toInt())
            // appSource and appVersion come from the app, not from the form.
            assertEquals("grtszn", sent["appSource"])
            assertEquals("1.0.0", sent["appVersion"])
        }
    }

    /**
     * The reply arrives off the main thread, so this idles the main looper every 20 ms, for at
     * most 10 seconds, until the activity finishes.
     */
    private fun awaitClose(activity: GUIDESG) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverErrorMessageIsShownAndCloses() {
        StubServer().start().use { server ->
            server.failAll = true
            val activity = open()
            activity.fill("建议", "13800000000")
            awaitClose(activity)
            // On failure the server's error message is shown, yet the screen still closes.
            assertEquals("server error", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun rejectsBadPhoneBlankContentAndWarnsAtLimit() {
        val activity = open()
        // 12800000000 is refused, while 13800000000 passes elsewhere in these tests.
        activity.fill("建议", "12800000000")
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Content made only of spaces counts as empty.
        activity.fill("   ", "13800000000")
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        // Neither refusal closes the screen.
        assertFalse(activity.isFinishing)
        // 200 characters reach the input limit; the warning appears on the text change itself,
        // without tapping commit.
        activity.findViewById<EditText>(R.id.et_idea).setText("字".repeat(200))
        assertEquals("已达到最大输入限制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun copyButtonFillsClipboard() {
        val activity = open()
        activity.findViewById<TextView>(R.id.tv_lxkf).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The copy button puts the number on the clipboard and confirms with a toast.
        dialog.findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("100200300", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
    }
}
