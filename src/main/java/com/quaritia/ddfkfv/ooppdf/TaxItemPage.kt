/*
 * Shows one special deduction's title and text, chosen by a 1-based page number from the intent;
 * navigator starts the screen with that number.
 */
package com.quaritia.ddfkfv.ooppdf

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity
import common.core.util.MortgageUiHelper

/**
 * One special deduction (page 1..7 in the order of the tax_deduction_* arrays): its title and
 * text.
 */
class TaxItemPage : BaseGuideActivity() {

    override fun getLayoutId(): Int = R.layout.activity_tax_item_page

    override fun initView() {
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        MortgageUiHelper.setStatusBarMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Pages 1 to 7 map to array indexes 0 to 6, and without the extra the default of 1 shows
        // the first item.
        val index = intent.getIntExtra(EXTRA_PAGE, 1) - 1
        // Both arrays are read with the same index, so their entries must stay in the same order.
        findViewById<TextView>(R.id.tv_title).text =
            resources.getStringArray(R.array.tax_deduction_titles)[index]
        findViewById<TextView>(R.id.tv_tax_item_text).text =
            resources.getStringArray(R.array.tax_deduction_texts)[index]
    }

    /**
     * Holds no state; the companion's navigator is one shared instance of it.
     */
    class Navigator {
        fun goToPage(activity: Activity, page: Int) {
            // Only the 1-based page number is passed along with the intent.
            activity.startActivity(Intent(activity, TaxItemPage::class.java).putExtra(EXTRA_PAGE, page))
        }
    }

    companion object {
        private const val EXTRA_PAGE = "page"
        val navigator = Navigator()
    }
}
