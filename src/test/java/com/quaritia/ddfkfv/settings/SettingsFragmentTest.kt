/*
 * Robolectric tests that put SettingsFragment in a bare AppCompatActivity and click its rows. They
 * cover the push toggle and its stored flag, the update check against a local StubServer or with
 * no network, the unregister flow that needs two confirmations and clears stored state after a
 * delay, and the unregister row hidden on one channel. Each test builds its own host through
 * host(), which also sets the activity field that later assertions read. Waits for network replies
 * poll through waitFor, and timed steps are advanced on the paused main looper.
 */
package com.quaritia.ddfkfv.settings

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.modules.AgreementStore
import app.storage.data.SharedPrefs
import appcore.ui.widget.dialog.QuattuordecimaryAdapter
import appcore.ui.widget.dialog.UpdateDialog
import com.fh.transmit.guide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Set by host(), so it is valid only after host() has run in the same test.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Every test starts with the agreement accepted. The unregister test then checks that the
        // flag flips to false, so it must begin true.
        AgreementStore.setAgreed(true)
    }

    /**
     * Builds and resumes a fresh activity, adds a new SettingsFragment to the content frame and
     * returns the fragment's view. commitNow makes the view exist on return, so callers can look
     * up rows at once.
     */
    private fun host(): View {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * Polls done for up to 10 s, draining the main looper between 20 ms sleeps so that callbacks
     * posted from the server reply reach the UI. On timeout it returns without failing, and the
     * assertions after it report the problem.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pushToggleIsStored() {
        val view = host()
        val check = view.findViewById<View>(R.id.iv_check)
        // The unregister row is visible by default; only the vivo channel test expects it hidden.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rl_account_unregist).visibility)
        assertFalse(check.isSelected)
        check.performClick()
        // Each click flips the stored isPush flag and the check's selected state together.
        assertTrue(SharedPrefs.prefs().getBoolean("isPush"))
        assertTrue(check.isSelected)
        check.performClick()
        assertFalse(SharedPrefs.prefs().getBoolean("isPush"))
    }

    /**
     * Serves a version config with the given versionId and mustUpdate true, clicks the update row
     * and waits for a dialog or a toast. The server is closed on return, so callers assert only on
     * what was already shown.
     */
    private fun checkUpdate(versionId: String) {
        StubServer().use { server ->
            server.versionStatus = 1
            server.versionConfig = """{"versionId":"$versionId","versionBody":"修复问题",""" +
                """"downloadUrl":"http://localhost/app.apk","mustUpdate":true}"""
            server.start()
            host().findViewById<View>(R.id.rl_update1).performClick()
            waitFor { ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null }
        }
    }

    @Test
    fun newerVersionShowsUndismissableUpdateDialog() {
        // A versionId above the installed one with mustUpdate true must bring up an UpdateDialog
        // whose close button is gone.
        checkUpdate("1.10.0")
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals("修复问题", dialog.findViewById<TextView>(R.id.tv_update_body).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_update_close).visibility)
        // Back must not dismiss a must-update dialog.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // The update button opens the download URL through an ACTION_VIEW intent.
        dialog.findViewById<View>(R.id.tv_update_now).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://localhost/app.apk", started.dataString)
    }

    @Test
    fun sameVersionToastsLatest() {
        checkUpdate("1.0.0")
        // An equal version shows no dialog, only the latest-version toast.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineToastsLatest() {
        val view = host()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the check ends at once in the same toast, with no server and no
        // waiting.
        shadowOf(cm).setActiveNetworkInfo(null)
        view.findViewById<View>(R.id.rl_update1).performClick()
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun twoStepUnregisterClearsStateAfterThreeSeconds() {
        // Seeds flags in the default store and a uid in account_cache, so the test can see that
        // unregister clears both.
        SharedPrefs.prefs().put("isPush", true)
        SharedPrefs.prefs().put("person_hide", true)
        SharedPrefs.prefs("account_cache").put("uid", "42")
        host().findViewById<View>(R.id.rl_account_unregist).performClick()
        // Unregister asks twice. Each round confirms the newest dialog, which on the second pass
        // is the second dialog.
        repeat(2) {
            val dialog = ShadowDialog.getLatestDialog() as QuattuordecimaryAdapter
            dialog.findViewById<View>(R.id.tv_settings_dialog_confirm).performClick()
        }
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // At 2.9 s nothing is cleared yet. The extra 100 ms reaches 3 s, after which the agreement
        // flag, both stored flags and the cached uid are gone and the activity is finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertTrue(AgreementStore.isAgreed())
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(AgreementStore.isAgreed())
        assertFalse(SharedPrefs.prefs().getBoolean("isPush"))
        assertFalse(SharedPrefs.prefs().getBoolean("person_hide"))
        assertEquals(null, SharedPrefs.prefs("account_cache").getString("uid"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vivoChannelHidesUnregister() {
        val context = RuntimeEnvironment.getApplication()
        // Writes CHANNEL=vivo into the app's manifest meta-data before host() builds the fragment.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "vivo")
        assertEquals(View.GONE, host().findViewById<View>(R.id.rl_account_unregist).visibility)
    }
}
