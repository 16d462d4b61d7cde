/*
 * Shows a tax query screen with a styled top bar, a title, a back button and eight tappable
 * entries that each open a separate tax activity. All setup happens in initData: it sets a
 * preference flag, styles the bar, then binds each entry through ClickBinder. Each entry's
 * listener hands a launch block to GuideNavigator.navigate rather than starting the target itself.
 * initView is left empty.
 */
package com.valvatec.app.tax

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity
import appcore.common.util.ClickBinder
import app.storage.data.SharedPrefs
import common.core.util.MortgageUiHelper
import appcore.guide.util.GuideNavigator
import org.jetbrains.anko.startActivity

class TaxQueryActivity : BaseGuideActivity() {

    /**
     * initData looks up every view by id in this layout, and dereferencing a view whose id is
     * missing from it throws at startup.
     */
    override fun getLayoutId(): Int = R.layout.activity_tax_query

    override fun initData(savedInstanceState: Bundle?) {
        // Writes true under "isFirst4" on every initialisation with no check first, so repeat
        // visits leave the stored value as it was.
        SharedPrefs.prefs().put("isFirst4", true)
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        MortgageUiHelper.setStatusBarMode(this, true)
        findViewById<TextView>(R.id.tv_title).text = "个税查询"
        // Finishing returns to whichever screen started this activity; no result is set.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // The launch is passed as a block to navigate instead of being started here, so
        // whether the target opens depends on that call. Each view id suffix matches its target
        // activity name; keep the pairs aligned when adding entries.
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_shxz), object : ClickBinder.OnClickListener {
            override fun onClick() {
                // The qualified this@TaxQueryActivity is required because inside the anonymous
                // listener object plain this is the listener, not the activity.
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    // Anko's startActivity builds the Intent from the type argument alone, so no
                    // extras reach the target screen.
                    startActivity<TaxShxzActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_nzj), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxNzjActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_ldbc), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxLdbcActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_gtshjy), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxGtshjyActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_bcsd), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxBcsdActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_cwzl), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxCwzlActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_lxgxfh), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxLxgxfhActivity>()
                }
            }
        })
        ClickBinder.bindClick(findViewById<TextView>(R.id.iv_tax_query_orsr), object : ClickBinder.OnClickListener {
            override fun onClick() {
                GuideNavigator.navigate(this@TaxQueryActivity) {
                    startActivity<TaxOrsrActivity>()
                }
            }
        })
    }

    /**
     * Kept empty on purpose, since all view wiring already happens in initData.
     */
    override fun initView() {}
}
