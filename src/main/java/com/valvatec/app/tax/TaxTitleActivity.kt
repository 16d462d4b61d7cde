/*
 * Base for tax screens that show only a titled top bar over activity_tax_title; each subclass
 * below just passes its title string. initView pads the top bar under the immersive status bar,
 * sets dark status-bar text, shows titleId and makes back finish the screen.
 */
package com.valvatec.app.tax

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity
import common.core.util.MortgageUiHelper

/**
 * A tax screen under the common title bar (rl_top, iv_back, tv_title) showing [titleId].
 */
open class TaxTitleActivity(private val titleId: Int) : BaseGuideActivity() {

    /**
     * A subclass that overrides this layout must keep the title-bar views.
     */
    override fun getLayoutId(): Int = R.layout.activity_tax_title

    override fun initView() {
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        MortgageUiHelper.setStatusBarMode(this, true)
        // titleId must be a string resource, which setText(Int) resolves.
        findViewById<TextView>(R.id.tv_title).setText(titleId)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}

class TaxNzjActivity : TaxTitleActivity(R.string.tax_nzj)

class TaxLdbcActivity : TaxTitleActivity(R.string.tax_ldbc)

class TaxGtshjyActivity : TaxTitleActivity(R.string.tax_gtshjy)

class TaxBcsdActivity : TaxTitleActivity(R.string.tax_bcsd)

class TaxCwzlActivity : TaxTitleActivity(R.string.tax_cwzl)

class TaxLxgxfhActivity : TaxTitleActivity(R.string.tax_lxgxfh)

class TaxOrsrActivity : TaxTitleActivity(R.string.tax_orsr)
