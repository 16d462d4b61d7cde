/*
 * Robolectric tests of CurrencySelectActivity's searchable list. They cover the header row,
 * searching by English or Chinese text, leaving search with back, and which entry a tap returns
 * under the CurrencyBean extra. Background work goes through
 * ShadowPausedAsyncTask.overrideExecutor: it either runs at once or is queued, so a test can
 * choose when a search runs. Its result is then delivered on the main looper, which the test
 * idles.
 */
package com.tools.finance.currency

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import com.fh.transmit.guide.R
import com.tools.finance.data.model.CurrencyInfo
import com.ui.widget.list.SearchableListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(RobolectricTestRunner::class)
class CurrencySelectActivityTest {

    @Test
    fun searchKeepsMatchesAndAPickReturnsIt() {
        // Runs each background task inline, so only the main looper needs idling to show a search
        // result.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(CurrencySelectActivity::class.java).setup().get()
        val list = activity.findViewById<SearchableListView>(R.id.currency_listview)
        // the header row picks nothing
        list.performItemClick(null, 0, 0)
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.iv_currency_search).performClick()
        // The padded query must still match. Search mode drops the header, and the six matches
        // keep the list's order.
        activity.findViewById<EditText>(R.id.input_search_query).setText(" dollar ")
        shadowOf(getMainLooper()).idle()
        assertEquals(0, list.headerViewsCount)
        assertEquals(listOf("AUD", "CAD", "HKD", "SGD", "TWD", "USD"),
            (0 until list.count).map { (list.getItemAtPosition(it) as CurrencyInfo).nickName })

        activity.findViewById<EditText>(R.id.input_search_query).setText("美元")
        shadowOf(getMainLooper()).idle()
        // Search mode has no header, so position 0 is the single result.
        list.performItemClick(null, 0, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getSerializableExtra("CurrencyBean") as CurrencyInfo
        // The returned CurrencyInfo is the full entry, id 18 included.
        assertEquals(18 to "USD", picked.id to picked.nickName)
    }

    @Test
    fun backLeavesSearchWithTheFullList() {
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val activity = Robolectric.buildActivity(CurrencySelectActivity::class.java).setup().get()
        val list = activity.findViewById<SearchableListView>(R.id.currency_listview)
        activity.findViewById<View>(R.id.iv_currency_search).performClick()
        activity.findViewById<EditText>(R.id.input_search_query).setText("jpy")
        shadowOf(getMainLooper()).idle()
        assertEquals(1, list.count)
        activity.findViewById<View>(R.id.tv_back).performClick()
        shadowOf(getMainLooper()).idle()
        // Back restores the header and all 19 entries, so the first entry, #CNY, sits at position
        // 1.
        assertEquals(1, list.headerViewsCount)
        assertEquals(19, list.count)
        list.performItemClick(null, 1, 0)
        assertEquals("#CNY", (shadowOf(activity).resultIntent.getSerializableExtra("CurrencyBean") as CurrencyInfo).nickName)
    }

    @Test
    fun aTapWhileTheNextSearchRunsPicksTheRowShown() {
        val pending = ArrayDeque<Runnable>()
        // Queues each background task so the test decides when each search runs.
        ShadowPausedAsyncTask.overrideExecutor { pending.add(it) }
        val activity = Robolectric.buildActivity(CurrencySelectActivity::class.java).setup().get()
        val list = activity.findViewById<SearchableListView>(R.id.currency_listview)
        val query = activity.findViewById<EditText>(R.id.input_search_query)
        activity.findViewById<View>(R.id.iv_currency_search).performClick()
        query.setText("s")
        // Runs the search for "s" and idles so its result is shown, with AUD first.
        pending.removeFirst().run()
        shadowOf(getMainLooper()).idle()
        val shown = list.getItemAtPosition(0) as CurrencyInfo
        assertEquals("AUD", shown.nickName)
        // the search for "sw" has run in the background, its result not yet on screen
        query.setText("sw")
        // Runs the "sw" search without idling, so its result is never posted. A tap at position 0
        // must return AUD, the row still on screen, not the first row of the newer result.
        pending.removeFirst().run()
        list.performItemClick(null, 0, 0)
        assertEquals(shown, shadowOf(activity).resultIntent.getSerializableExtra("CurrencyBean"))
    }
}
