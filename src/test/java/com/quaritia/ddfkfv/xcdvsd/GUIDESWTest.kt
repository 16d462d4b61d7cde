/*
 * Robolectric tests of the GUIDESW converter screen. They cover keypad input and its formatting,
 * conversion of the amount into rows two and three from rates served by a local StubServer,
 * picking a row's currency through a returned activity result, and how pull-to-refresh ends when
 * offline or when the rate request fails. Tests that reach the network alternate short sleeps with
 * draining the main looper, because replies arrive off the main thread.
 */
package com.quaritia.ddfkfv.xcdvsd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.fh.transmit.guide.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tools.finance.data.model.CurrencyMapper
import core.util.helper.CurrencyTable
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class GUIDESWTest {

    private fun GUIDESW.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun keypadDrivesTheAmount() {
        val activity = Robolectric.buildActivity(GUIDESW::class.java).setup().get()
        // Five keys come from GUIDEXD.CALCULATOR.buttonIds, followed by decimal, 5 and a second
        // decimal. The expected 1,234.5 shows thousands grouping and shows that the second decimal
        // point adds nothing.
        val keys = listOf(0, 1, 2, 3, 4).map { com.ooower.ssdxcf.gfgeew.GUIDEXD.CALCULATOR.buttonIds[it] } +
            listOf(R.id.calc_btn_decimal, R.id.calc_btn_5, R.id.calc_btn_decimal)
        keys.forEach { activity.findViewById<TextView>(it).performClick() }
        assertEquals("1,234.5", activity.text(R.id.tv_amount))
        // Two erases remove the 5 and then the trailing point, leaving 1,234.
        repeat(2) { activity.findViewById<TextView>(R.id.calc_btn_erase).performClick() }
        assertEquals("1,234", activity.text(R.id.tv_amount))
        activity.findViewById<TextView>(R.id.calc_btn_clear).performClick()
        // Clear resets the amount to 100, not to empty or 0.
        assertEquals("100", activity.text(R.id.tv_amount))
    }

    @Test
    fun ratesFillRowsTwoAndThree() {
        StubServer().start().use { server ->
            server.ratesToCny.putAll(mapOf("CNY" to 1.0, "USD" to 7.2, "EUR" to 7.8))
            val activity = Robolectric.buildActivity(GUIDESW::class.java).setup().get()
            val deadline = System.currentTimeMillis() + 10_000
            // Waits up to 10 s for the update time to fill, which is the sign that the rate reply
            // has been applied.
            while (activity.text(R.id.tv_update_time).isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(getMainLooper()).idle()
            }
            // From the default amount of 100 and rates in CNY, 100 / 7.2 = 13.89 and 100 / 7.8 =
            // 12.82. This fits a CNY base with USD and EUR in rows two and three.
            assertEquals("13.89", activity.text(R.id.tv_amount_two))
            assertEquals("12.82", activity.text(R.id.tv_amount_three))

            val table = CurrencyMapper.getCurrencyList(CurrencyTable.getCurrencyList())
            // Picking CNY for row two converts 100 into itself, so the row shows 100.00.
            pick(activity, R.id.ll_unit_two, table.first { it.nickName == "CNY" })
            assertEquals("100.00", activity.text(R.id.tv_amount_two))
            // The '#' in the nickName does not show in the currency label, and the amount row gets
            // a message instead of a number.
            pick(activity, R.id.ll_unit_three, table.first { it.nickName == "#HKD" })
            assertEquals("HKD", activity.text(R.id.tv_currency_three))
            assertEquals("汇率换算不支持", activity.text(R.id.tv_amount_three))
        }
    }

    /**
     * Clicks a row, takes the intent it started for a result and delivers RESULT_OK with the
     * chosen entry under the CurrencyBean extra.
     */
    private fun pick(activity: GUIDESW, row: Int, info: java.io.Serializable) {
        activity.findViewById<android.view.View>(row).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("CurrencyBean", info))
    }

    @Test
    fun offlineEndsTheRefreshWithAToast() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is cut before the activity starts, so the first load already toasts.
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(GUIDESW::class.java).setup().get()
        assertEquals("请检查网络是否连接!", ShadowToast.getTextOfLatestToast())
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoRefresh()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Two toasts are expected, one from startup and one from the refresh, and the refresh must
        // settle back to None within 5 s of looper time.
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun failedRefreshStopsSpinning() {
        val activity = Robolectric.buildActivity(GUIDESW::class.java).setup().get()
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // Starts a refresh, then advances the looper 200 ms per 20 ms sleep until the layout
        // returns to None or 10 s pass, and asserts that it stopped.
        fun refreshUntilDone() {
            refresh.autoRefresh()
            val deadline = System.currentTimeMillis() + 10_000
            do {
                Thread.sleep(20)
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
            } while (refresh.state != RefreshState.None && System.currentTimeMillis() < deadline)
            assertEquals(RefreshState.None, refresh.state)
        }
        // no rate server: the request fails
        refreshUntilDone()
        assertEquals("汇率获取失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        // the server answers, but not with ok
        StubServer().start().use { refreshUntilDone() }
        // With ratesToCny empty, every /exchange/single call gets status 202, so no update time is
        // ever written.
        assertEquals("", activity.text(R.id.tv_update_time))
    }
}
