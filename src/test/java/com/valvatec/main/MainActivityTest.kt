/*
 * Robolectric tests of MainActivity's tabs and home screen. Each tab must show only its fragment,
 * and neither repeat taps nor recreation may add fragments. They also check that double back
 * exits, that home entries start their screens or first ask for agreement, and that an overlay
 * flag is used only once. setUp accepts the agreement and resumes the activity through a
 * controller so tests can recreate or pause it. tearDown stops Koin so each test starts with no
 * Koin context left over.
 */
package com.valvatec.main

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.di.modules.AgreementStore
import app.storage.data.SharedPrefs
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.eerdfd.GUIDESR
import com.quaritia.ddfkfv.ooppdf.HomeFragment
import com.quaritia.ddfkfv.ooppdf.TaxItemPage
import com.quaritia.ddfkfv.retrdf.PdfDownloadFragment
import com.quaritia.ddfkfv.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller each time, so it follows the new instance after recreate().
     */
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        AgreementStore.setAgreed(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Clicks a view and drains the looper so fragment transactions posted by the click are
     * applied.
     */
    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Classes of the visible fragments, in the manager's order.
     */
    private fun shown() = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun tabsShowTheirFragment() {
        tap(R.id.ll_one)
        assertEquals(listOf(HomeFragment::class.java), shown())
        // Exactly one HomeFragment instance may exist, however often the home tab is chosen.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HomeFragment })

        tap(R.id.ll_two)
        assertEquals(listOf(PdfDownloadFragment::class.java), shown())
        // The selected tab's label takes purple_200 and the others purple_700.
        assertEquals(activity.getColor(R.color.purple_200), activity.findViewById<TextView>(R.id.tv_two).currentTextColor)
        assertEquals(activity.getColor(R.color.purple_700), activity.findViewById<TextView>(R.id.tv_one).currentTextColor)
        // A second tap on the current tab must leave the fragment list unchanged.
        val before = activity.supportFragmentManager.fragments.toList()
        tap(R.id.ll_two)
        assertEquals(before, activity.supportFragmentManager.fragments)
        assertEquals(listOf(PdfDownloadFragment::class.java), shown())

        tap(R.id.ll_three)
        assertEquals(listOf(SettingsFragment::class.java), shown())
        tap(R.id.ll_one)
        assertEquals(listOf(HomeFragment::class.java), shown())
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HomeFragment })
    }

    @Test
    fun recreationShowsOneHomeTab() {
        tap(R.id.ll_three)
        // Recreating while on the settings tab must come back on home with a single HomeFragment
        // among the restored fragments.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(HomeFragment::class.java), shown())
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is HomeFragment })
    }

    @Test
    fun doubleBackFinishes() {
        // The first back only toasts, and a second back right after it finishes the activity.
        activity.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeEntriesStartTheirScreens() {
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // While the agreement is not accepted, the entry shows a dialog instead. Cancel closes it,
        // starts nothing, leaves the flag false and keeps the activity open.
        AgreementStore.setAgreed(false)
        home.requireView().findViewById<View>(R.id.iv_home_fd).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AgreementStore.isAgreed())
        assertFalse(activity.isFinishing)

        // Once the agreement is accepted, the same entry starts GUIDESR directly.
        AgreementStore.setAgreed(true)
        home.requireView().findViewById<View>(R.id.iv_home_fd).performClick()
        assertEquals(GUIDESR::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        home.requireView().findViewById<View>(R.id.iv_tax_dbyl).performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(TaxItemPage::class.java.name, page.component!!.className)
        // The intent from the home entry is built into a TaxItemPage to check which title it
        // carries.
        val item = Robolectric.buildActivity(TaxItemPage::class.java, page).setup().get()
        assertEquals("大病医疗", item.findViewById<TextView>(R.id.tv_title).text.toString())

        home.requireView().findViewById<View>(R.id.tv_home_bah).performClick()
        // This entry passes its title as the title extra.
        assertEquals("备案", shadowOf(activity).nextStartedActivity.getStringExtra("title"))
    }

    @Test
    fun overlayFlagConsumedOnce() {
        // A read of false despite the default of true means startup already stored isFirst3 as
        // false.
        assertFalse(SharedPrefs.prefs().getBoolean("isFirst3", true))
        val slot = activity.findViewById<FrameLayout>(R.id.fl_container)
        // After a pause and resume the container still holds only the added child, so resume
        // neither adds nor removes views there once the flag is spent.
        slot.addView(View(activity))
        controller.pause().resume()
        assertEquals(1, slot.childCount)
    }
}
