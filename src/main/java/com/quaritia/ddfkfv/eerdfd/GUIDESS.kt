/*
 * Computes a repayment schedule from the LoanParams that start() puts in the intent, then shows
 * its totals and per-period rows. plan() builds one loan part's periods in 万元, and the parts of a
 * combination loan are added period by period. Figures are multiplied by 10000 to show 元.
 */
package com.quaritia.ddfkfv.eerdfd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.modules.core.LoanParams
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity
import common.core.util.MortgageUiHelper
import common.data.ClickAction.model.Splitter
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Repayment plan for the LoanParams a mortgage page submitted: the totals in 元 and every period
 * through RepaymentPlanAdapter.
 */
class GUIDESS : BaseGuideActivity() {

    override fun getLayoutId(): Int = R.layout.activity_repayment_plan

    override fun initView(savedInstanceState: Bundle?) {
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_plan_top))
        MortgageUiHelper.setStatusBarMode(this, true)
        findViewById<ImageView>(R.id.iv_plan_back).setOnClickListener { finish() }
        // Reads the LoanParams stored by start(); LoanParams is Serializable, so it can travel as
        // an intent extra.
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as LoanParams
        // The term in years becomes whole months, rounded: "30" gives 360 and "2.5" gives 30.
        val months = (params.years.toDouble() * 12).roundToInt()
        // Any repay type other than 等额本金 is computed as 等额本息.
        val equalPrincipal = params.repayType == "等额本金"
        // An empty amount is a part the page does not have; a combination loan has both parts and
        // repays them together, period by period.
        val rows = listOf(params.businessAmount to params.businessRate, params.providentAmount to params.providentRate)
            .filter { it.first.isNotEmpty() }
            .map { plan(it.first.toDouble(), it.second.toDouble() / 1200, months, equalPrincipal) }
            .reduce { a, b -> a.zip(b) { x, y -> x + y } }
        findViewById<TextView>(R.id.tv_plan_loan).text = getString(R.string.plan_loan, rows.sumOf { it.principal() } * 10000)
        findViewById<TextView>(R.id.tv_plan_months).text = getString(R.string.plan_months, months)
        findViewById<TextView>(R.id.tv_plan_first).text = getString(R.string.plan_first, rows[0].monthlyPayment() * 10000)
        findViewById<TextView>(R.id.tv_plan_interest).text = getString(R.string.plan_interest, rows.sumOf { it.interest() } * 10000)
        // Uses the last period, whose cumulative repaid value from plan() covers the whole term.
        findViewById<TextView>(R.id.tv_plan_repayment).text = getString(R.string.plan_repayment, rows.last().totalRepayment() * 10000)
        val list = findViewById<RecyclerView>(R.id.rv_plan)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RepaymentPlanAdapter().apply { setList(rows) }
    }

    /** One loan's periods: amount in 万元, r the monthly rate. */
    private fun plan(amount: Double, r: Double, months: Int, equalPrincipal: Boolean): List<Splitter> {
        // With rate "6" the monthly r is 6 / 1200 = 0.005, and over 360 months growth = 1.005^360
        // ≈ 6.0226.
        val growth = (1 + r).pow(months)
        // 等额本息: the same payment every month (at 0 % simply amount / months).
        val payment = if (r == 0.0) amount / months else amount * r * growth / (growth - 1)
        var remaining = amount
        var repaid = 0.0
        return List(months) {
            // Interest is charged on the balance left after the previous period. Period 1 above
            // pays 0.5 万元 of interest and 0.0996 of principal.
            val interest = remaining * r
            // 等额本金 repays the same principal each period, for example 100 / 360 ≈ 0.2778 万元, so
            // the payment falls as interest shrinks.
            val principal = if (equalPrincipal) amount / months else payment - interest
            remaining -= principal
            // repaid is cumulative, so each row carries everything paid up to and including its
            // own period.
            repaid += principal + interest
            Splitter(principal, interest, repaid)
        }
    }

    companion object {
        private const val EXTRA_PARAMS = "params"

        fun start(context: Context, params: LoanParams) {
            context.startActivity(Intent(context, GUIDESS::class.java).putExtra(EXTRA_PARAMS, params))
        }
    }
}
