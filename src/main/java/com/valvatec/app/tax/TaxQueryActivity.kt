package com.valvatec.app.tax

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fh.transmit.guide.R
import com.valvatec.app.base.BaseGuideActivity
import common.core.util.ClickBinder
import common.core.util.MortgageShowSetting
import common.core.util.MortgageUiHelper
import common.navigation.util.GuideNavigator
import org.jetbrains.anko.startActivity

/**
 * Screen with eight tax-query entries, each bound to its own activity and launched through the
 * same agreement check.
 */
class TaxQueryActivity : BaseGuideActivity() {

    override fun getLayoutId(): Int = R.layout.activity_tax_query

    override fun initData(savedInstanceState: Bundle?) {
        // Writes true under "isFirst4" every time this screen initialises, not only on the first
        // visit, so the stored value stays true once the screen has been opened.
        MortgageShowSetting.put("isFirst4", true)
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        MortgageUiHelper.setLightStatusBar(this, true)
        findViewById<TextView>(R.id.tv_title).text = "个税查询"
        // Back only finishes this activity and sets no result.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // The launch is passed as a block to guardAgreement instead of being started here, so
        // whether the target opens depends on that call. Each view id suffix matches its target
        // activity name; keep the pairs aligned when adding entries.
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_shxz), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxShxzActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_nzj), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxNzjActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_ldbc), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxLdbcActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_gtshjy), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxGtshjyActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_bcsd), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxBcsdActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_cwzl), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxCwzlActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_lxgxfh), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxLxgxfhActivity>()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.iv_tax_query_orsr), object : ClickBinder.ClickCallback {
            override fun onClick() {
                GuideNavigator.guardAgreement(this@TaxQueryActivity) {
                    startActivity<TaxOrsrActivity>()
                }
            }
        })
    }

    /**
     * Views are found and bound in initData, so this stays empty.
     */
    override fun initView() {}
}
