/*
 * Robolectric tests of the tax screens. They cover entry from TaxQueryActivity, the insurance-rate
 * editor's result flowing back into TaxShxzActivity, the deduction check boxes and their effect on
 * the computed tax, the empty-salary toast, and a page opened through TaxItemPage.navigator.
 * open() builds and resumes an activity and drains the main looper. Each started intent is passed
 * back to open() or receiveResult to follow the next hop, and the agreement is accepted before
 * every test.
 */
package com.valvatec.app.tax

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.modules.AgreementStore
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.ooppdf.InsuranceRateActivity
import com.quaritia.ddfkfv.ooppdf.TaxItemPage
import com.quaritia.ddfkfv.ooppdf.vvgdbf.CityBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaxTest {

    @Before
    fun agree() = AgreementStore.setAgreed(true)

    /**
     * Builds the activity from the optional intent, resumes it and idles the looper, so posted
     * setup work is done before the caller reads any views.
     */
    private inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Types the salary, taps calculate and idles so the result fields are filled before any
     * assertion.
     */
    private fun TaxShxzActivity.calculate(salary: String) {
        findViewById<EditText>(R.id.et_shxz_salary).setText(salary)
        findViewById<TextView>(R.id.tv_shxz_calculate).performClick()
        idle()
    }

    @Test
    fun entryOpensItsScreen() {
        val query = open<TaxQueryActivity>()
        query.findViewById<TextView>(R.id.iv_tax_query_nzj).performClick()
        val started = shadowOf(query).nextStartedActivity
        assertEquals(TaxNzjActivity::class.java.name, started.component?.className)
        assertEquals("年终奖", open<TaxNzjActivity>(started).text(R.id.tv_title))
    }

    @Test
    fun rateEditorReturnsTypedRatesToTheCalculator() {
        val shxz = open<TaxShxzActivity>()
        shxz.findViewById<TextView>(R.id.tv_shxz_jnxm).performClick()
        val request = shadowOf(shxz).nextStartedActivityForResult.intent
        val editor = open<InsuranceRateActivity>(request)
        val pension = editor.findViewById<EditText>(R.id.et_personal_pension)
        // The editor opens with a pension of 8. The typed 10 and the untouched unit pension of 16
        // come back in the cityBean extra.
        assertEquals("8", pension.text.toString())
        pension.setText("10")
        editor.findViewById<TextView>(R.id.tv_shxz_jnxm_ok).performClick()

        val result = shadowOf(editor).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val bean = result.getSerializableExtra("cityBean") as CityBean
        assertEquals("10", bean.personalPension)
        assertEquals("16", bean.unitPension)

        shadowOf(shxz).receiveResult(request, Activity.RESULT_OK, result)
        shxz.calculate("10000")
        // A salary of 10000 with a pension rate of 10 gives 2450.00 insurance. That is 200 more
        // than the 2250.00 the deduction test gets with the default 8, and 200 is 2% of 10000.
        assertEquals("2450.00", shxz.text(R.id.tv_shxz_insurance))
    }

    @Test
    fun checkedDeductionLowersTax() {
        val shxz = open<TaxShxzActivity>()
        val list = shxz.findViewById<RecyclerView>(R.id.rv_shxz_deduction)
        // Looks up row 0's box again on every call, so each check reads the view currently shown.
        fun box() = list.getChildAt(0).findViewById<CheckBox>(R.id.guide_check_box_item_account_edit_view)
        assertEquals("子女教育", list.getChildAt(0).findViewById<TextView>(R.id.guide_tv_item_account_edit_view).text.toString())
        // Three taps turn the first row on, off and on again. After each tap and 1 s of idling,
        // all 7 rows remain.
        repeat(3) { tap ->
            box().performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(7, list.childCount)
            assertEquals(tap % 2 == 0, box().isChecked)
        }
        // an amount too long for a number leaves the row's deduction as it was
        list.getChildAt(0).findViewById<EditText>(R.id.guide_et_item_account_edit_view).setText("99999999999")
        // With 2250.00 insurance and 22.50 tax, take-home is 10000 - 2250 - 22.50 = 7727.50.
        shxz.calculate("10000")
        assertEquals("2250.00", shxz.text(R.id.tv_shxz_insurance))
        assertEquals("22.50", shxz.text(R.id.tv_shxz_tax))
        assertEquals("7727.50", shxz.text(R.id.tv_shxz_after_tax))
    }

    @Test
    fun emptySalaryToastsAndComputesNothing() {
        val shxz = open<TaxShxzActivity>()
        shxz.calculate("")
        // An empty salary only toasts, and the tax and after-tax fields stay empty.
        assertEquals("请输入税前月薪", ShadowToast.getTextOfLatestToast())
        assertEquals("", shxz.text(R.id.tv_shxz_tax))
        assertEquals("", shxz.text(R.id.tv_shxz_after_tax))
    }

    @Test
    fun deductionPageShowsItsTitle() {
        val host = open<TaxQueryActivity>()
        // goToPage starts TaxItemPage from the host for page 4, and the started intent is opened
        // to read that page's title.
        TaxItemPage.navigator.goToPage(host, 4)
        val page = open<TaxItemPage>(shadowOf(host).nextStartedActivity)
        assertEquals("住房租金", page.text(R.id.tv_title))
    }
}
