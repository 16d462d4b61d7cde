/*
 * Computes an after-tax monthly salary. initData seeds cityBean from tax_default_rates and fills
 * the deduction list from two parallel arrays, and the rate screen may later replace cityBean.
 * calculate reads the current rates and checked rows at each tap. TaxTitleActivity.initView runs
 * before initData, so activity_tax_shxz must also hold rl_top, tv_title and iv_back.
 */
package com.valvatec.app.tax

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcore.common.util.ClickBinder
import appcore.common.util.ToastUtil
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.ooppdf.InsuranceRateActivity
import com.quaritia.ddfkfv.ooppdf.vvgdbf.AccountItem
import com.quaritia.ddfkfv.ooppdf.vvgdbf.CityBean
import com.quaritia.ddfkfv.ooppdf.wosldd.AccountEditAdapter

/**
 * After-tax monthly salary: personal insurance from the CityBean rates, the checked special
 * deductions and the 5000 threshold give the taxable income, taxed by the monthly bands.
 */
class TaxShxzActivity : TaxTitleActivity(R.string.tax_shxz) {

    private lateinit var cityBean: CityBean
    private val adapter = AccountEditAdapter()

    // 缴纳项目 returns the edited rates under "cityBean"; a cancelled edit keeps the current ones.
    private val rateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                cityBean = it.data?.getSerializableExtra("cityBean") as CityBean
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_tax_shxz

    override fun initData() {
        val r = resources.getStringArray(R.array.tax_default_rates)
        // The rate strings are passed in array order, so tax_default_rates needs at least twelve
        // entries.
        cityBean = CityBean(0, "", r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], r[11])

        val names = resources.getStringArray(R.array.tax_deduction_titles)
        val amounts = resources.getIntArray(R.array.tax_deduction_amounts)
        // amounts is indexed by each title's position, so it needs at least as many entries as
        // there are titles; every deduction starts unchecked.
        adapter.setList(names.mapIndexed { i, name -> AccountItem(name, amounts[i], false) })
        adapter.addChildClickViewIds(R.id.guide_check_box_item_account_edit_view)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Flips the row's flag in place; calculate sums only flagged rows, and the refresh
            // redraws the box.
            item.isCheck = !item.isCheck
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv_shxz_deduction).apply {
            layoutManager = LinearLayoutManager(this@TaxShxzActivity)
            adapter = this@TaxShxzActivity.adapter
        }

        ClickBinder.bindClick(findViewById<TextView>(R.id.tv_shxz_jnxm)) {
            rateLauncher.launch(
                Intent(this, InsuranceRateActivity::class.java).putExtra("cityBean", cityBean)
            )
        }
        findViewById<TextView>(R.id.tv_shxz_calculate).setOnClickListener { calculate() }
    }

    private fun calculate() {
        // Blank or non-numeric input gives null and stops with a toast, leaving the shown results
        // unchanged.
        val salary = findViewById<EditText>(R.id.et_shxz_salary).text.toString().trim().toDoubleOrNull()
        if (salary == null) {
            ToastUtil.show(getString(R.string.tax_shxz_empty))
            return
        }
        val personalRate = with(cityBean) {
            listOf(personalPension, personalTreatment, personalUnemployment, personalInjury,
                personalFertility, personalProvidentFund)
        }.sumOf { it.toDoubleOrNull() ?: 0.0 }
        val insurance = salary * personalRate / 100
        val deductions = adapter.data.filter { it.isCheck }.sumOf { it.account }
        // Taxable income never goes below zero. Example: salary 10000, rates summing to 10 and no
        // deductions give insurance 1000 and taxable 4000.
        val taxable = maxOf(salary - insurance - 5000 - deductions, 0.0)
        // Picks the first limit not below taxable; above 80000 none matches, and the seventh rate
        // applies. Example: 4000 exceeds 3000 but fits 12000, so the band is 1.
        val band = BAND_LIMITS.indexOfFirst { taxable <= it }.let { if (it < 0) BAND_RATES.size - 1 else it }
        // Example: 4000 × 10 / 100 − 210 = 190, so take-home pay is 10000 − 1000 − 190 = 8810.
        val tax = taxable * BAND_RATES[band] / 100 - QUICK_DEDUCTIONS[band]
        findViewById<TextView>(R.id.tv_shxz_insurance).text = "%.2f".format(insurance)
        findViewById<TextView>(R.id.tv_shxz_tax).text = "%.2f".format(tax)
        findViewById<TextView>(R.id.tv_shxz_after_tax).text = "%.2f".format(salary - insurance - tax)
    }

    companion object {
        // Monthly bands: upper limits of taxable income, rates in percent, quick deductions.
        private val BAND_LIMITS = doubleArrayOf(3000.0, 12000.0, 25000.0, 35000.0, 55000.0, 80000.0)
        /**
         * Has one entry more than BAND_LIMITS, for the open-ended top band.
         */
        private val BAND_RATES = intArrayOf(3, 10, 20, 25, 30, 35, 45)
        private val QUICK_DEDUCTIONS = intArrayOf(0, 210, 1410, 2660, 4410, 7160, 15160)
    }
}
