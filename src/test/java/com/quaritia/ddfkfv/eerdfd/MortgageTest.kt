/*
 * Robolectric tests of the mortgage screen GUIDESR and its plan screen GUIDESS. Inputs are in 万元,
 * percent and years: the business page takes 100 at 4.9% over 30 years, the provident page 50 at
 * 3.1%, and the combination page both. The tests cover the input checks and their toasts, the
 * figures for both repayment types, a combined plan's rows adding up its parts, and a fractional
 * term turning into whole months.
 */
package com.quaritia.ddfkfv.eerdfd

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.modules.AgreementStore
import com.fh.transmit.guide.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MortgageTest {

    private val business = mapOf(R.id.mortgage_txt to "100", R.id.mortgage_blource_txt to "4.9", R.id.test_cycle_et to "30")
    private val provident = mapOf(R.id.ed_lifecycle_loan to "50", R.id.mortgage_interest to "3.1", R.id.car_life_cycle to "30")
    private val combination = mapOf(R.id.mortgage_total to "100", R.id.mortgage_pu_loan to "4.9",
        R.id.ed_accumulate_amt to "50", R.id.mortgage_pu_rate to "3.1", R.id.et_cycle_comb to "30")

    @Before
    fun agree() = AgreementStore.setAgreed(true)

    /**
     * One activity per test, built on first use; every calculate call in a test works on it, and
     * started intents are consumed as they are read.
     */
    private val screen by lazy { Robolectric.buildActivity(GUIDESR::class.java).setup().get() }

    /** Fills a GUIDESR page, clicks its start button and opens the plan it starts (null: none). */
    private fun calculate(tab: Int, start: Int, fields: Map<Int, String>, equalPrincipal: Boolean = false): GUIDESS? {
        screen.findViewById<View>(tab).performClick()
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        val button = screen.findViewById<View>(start)
        // The rb_equal_interest button beside the start button selects equal principal, as the
        // figures in the second test show.
        if (equalPrincipal) (button.parent as View).findViewById<View>(R.id.rb_equal_interest).performClick()
        button.performClick()
        // No started activity means validation stopped the submit.
        val intent = shadowOf(screen).nextStartedActivity ?: return null
        return Robolectric.buildActivity(GUIDESS::class.java, intent).setup().get().also {
            // Idles the main looper so that work posted during set-up runs before the plan is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun GUIDESS.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun GUIDESS.firstRow(id: Int) = findViewById<RecyclerView>(R.id.rv_plan)
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id).text.toString().toDouble()

    @Test
    fun eachCheckToastsItsMessageAndSubmitsNothing() {
        val cases = listOf(
            business + (R.id.mortgage_txt to "") to "请输入贷款金额！",
            business + (R.id.mortgage_blource_txt to "") to "请输入利率！",
            business + (R.id.test_cycle_et to "0") to "请输入贷款年限！",
            business + (R.id.mortgage_blource_txt to "4.9%") to "输入的数字不合法！",
            business + (R.id.mortgage_txt to "9999.5") to "贷款金额最高为9999w元！",
            business + (R.id.mortgage_txt to "0.5") to "贷款金额最低为1w元！",
            business + (R.id.test_cycle_et to "31") to "贷款期限最高为30年！",
        )
        for ((fields, message) in cases) {
            assertNull(calculate(R.id.mor_btn_business, R.id.bt_start_1, fields))
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // The provident page has its own cap of 100.
        assertNull(calculate(R.id.mor_btn_provident_fund, R.id.bt_start_2, provident + (R.id.ed_lifecycle_loan to "101")))
        assertEquals("公积金贷款金额最高为100w元！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun businessLoanPlanForBothRepaymentTypes() {
        val equalPayment = calculate(R.id.mor_btn_business, R.id.bt_start_1, business)!!
        assertEquals("贷款总额：1000000.00元", equalPayment.text(R.id.tv_plan_loan))
        assertEquals("还款月数：360月", equalPayment.text(R.id.tv_plan_months))
        // Equal payments: 1000000 at 4.9%/12 per month over 360 months gives 5307.27 a month and
        // 1910616.19 in all, so the interest is 910616.19.
        assertEquals("首月月供：5307.27元", equalPayment.text(R.id.tv_plan_first))
        assertEquals("支付利息：910616.19元", equalPayment.text(R.id.tv_plan_interest))
        assertEquals("还款总额：1910616.19元", equalPayment.text(R.id.tv_plan_repayment))
        assertEquals(5307.27, equalPayment.firstRow(R.id.tv_monthly), 0.0)

        val equalPrincipal = calculate(R.id.mor_btn_business, R.id.bt_start_1, business, equalPrincipal = true)!!
        // Equal principal: 1000000 / 360 = 2777.78 of principal plus 1000000 × 0.049 / 12 =
        // 4083.33 of interest gives 6861.11 in the first month, and total interest is 4083.33 ×
        // 361 / 2 = 737041.67.
        assertEquals("首月月供：6861.11元", equalPrincipal.text(R.id.tv_plan_first))
        assertEquals("支付利息：737041.67元", equalPrincipal.text(R.id.tv_plan_interest))
        assertEquals(2777.78, equalPrincipal.firstRow(R.id.tv_principal), 0.0)
        assertEquals(4083.33, equalPrincipal.firstRow(R.id.tv_interest), 0.0)
    }

    @Test
    fun combinationFirstRowIsTheSumOfItsParts() {
        val businessPlan = calculate(R.id.mor_btn_business, R.id.bt_start_1, business)!!
        val providentPlan = calculate(R.id.mor_btn_provident_fund, R.id.bt_start_2, provident)!!
        val combined = calculate(R.id.mor_btn_combination, R.id.bt_start_3, combination)!!
        assertEquals("贷款总额：1500000.00元", combined.text(R.id.tv_plan_loan))
        for (id in listOf(R.id.tv_principal, R.id.tv_interest, R.id.tv_monthly, R.id.tv_total)) {
            // Each page rounds to cents, so the sum of two rounded values can differ from the
            // combined value by up to 0.01; hence the tolerance of 0.011.
            assertEquals(businessPlan.firstRow(id) + providentPlan.firstRow(id), combined.firstRow(id), 0.011)
        }
    }

    @Test
    fun fractionalTermGivesItsMonthsOnEveryPage() {
        val plans = listOf(
            calculate(R.id.mor_btn_business, R.id.bt_start_1, business + (R.id.test_cycle_et to "1.5")),
            calculate(R.id.mor_btn_provident_fund, R.id.bt_start_2, provident + (R.id.car_life_cycle to "1.5")),
            calculate(R.id.mor_btn_combination, R.id.bt_start_3, combination + (R.id.et_cycle_comb to "1.5")))
        // 1.5 years × 12 = 18 months, so no page rounds the term to whole years.
        plans.forEach { assertEquals("还款月数：18月", it!!.text(R.id.tv_plan_months)) }
    }
}
