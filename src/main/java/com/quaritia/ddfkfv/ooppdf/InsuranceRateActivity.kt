/*
 * Shows a form of twelve insurance and provident fund rates, each as a personal and a unit share,
 * and hands the edited values back to the screen that opened it. The starting values come from a
 * CityBean passed in the launch intent under the "cityBean" key. The confirm button reads every
 * field into a new CityBean and returns it with RESULT_OK under the same key. The back button
 * closes the screen without setting a result.
 */
package com.quaritia.ddfkfv.ooppdf

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity
import com.quaritia.ddfkfv.ooppdf.vvgdbf.CityBean
import appcore.common.util.ClickBinder
import appcore.common.util.ClickBinder.OnClickListener
import common.core.util.MortgageUiHelper
import appcore.guide.util.GuideNavigator

class InsuranceRateActivity : BaseGuideActivity() {

    override fun getLayoutId(): Int =
        R.layout.activity_insurance_rate

    /**
     * Sets up the top bar and status bar, then wires the two exits: back discards the edits, and
     * confirm returns them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val topLayout = findViewById<RelativeLayout>(R.id.rl_shxz_jnxm_top)
        MortgageUiHelper.applyTopBar(this, topLayout)
        MortgageUiHelper.setStatusBarMode(this, true)
        val back = findViewById<ImageView>(R.id.iv_shxz_jnxm_back)
        // onBackClick finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED and no data.
        back.setOnClickListener { onBackClick(it) }
        val ok = findViewById<TextView>(R.id.tv_shxz_jnxm_ok)
        ClickBinder.bindClick(ok, object : OnClickListener {
            override fun onClick() {
                // Returns the entered rates to the caller as the "cityBean" result extra
                GuideNavigator.navigate(this@InsuranceRateActivity) {
                    // Values are taken as raw text with no parsing or validation, so an empty
                    // field comes back as an empty string.
                    val personalPension =
                        findViewById<EditText>(R.id.et_personal_pension)?.text.toString()
                    val unitPension = findViewById<EditText>(R.id.et_unit_pension).text.toString()
                    val personalTreatment =
                        findViewById<EditText>(R.id.et_personal_treatment).text.toString()
                    val unitTreatment = findViewById<EditText>(R.id.et_unit_treatment).text.toString()
                    val personalUnemployment =
                        findViewById<EditText>(R.id.et_personal_unemployment).text.toString()
                    val unitUnemployment =
                        findViewById<EditText>(R.id.et_unit_unemployment).text.toString()
                    val personalInjury =
                        findViewById<EditText>(R.id.et_personal_injury).text.toString()
                    val unitInjury = findViewById<EditText>(R.id.et_unit_injury).text.toString()
                    val personalFertility =
                        findViewById<EditText>(R.id.et_personal_fertility).text.toString()
                    val unitFertility =
                        findViewById<EditText>(R.id.et_unit_fertility).text.toString()
                    val personalProvidentFund =
                        findViewById<EditText>(R.id.et_personal_provident_fund).text.toString()
                    val unitProvidentFund =
                        findViewById<EditText>(R.id.et_unit_provident_fund).text.toString()
                    // The order of these arguments must match the CityBean constructor, where the
                    // third is personalPension and the fourth is unitPension. The first two are
                    // always 0 and "", so the returned bean does not carry those two fields over
                    // from the incoming one.
                    val cityBean = CityBean(
                        0,
                        "",
                        personalPension,
                        unitPension,
                        personalTreatment,
                        unitTreatment,
                        personalUnemployment,
                        unitUnemployment,
                        personalInjury,
                        unitInjury,
                        personalFertility,
                        unitFertility,
                        personalProvidentFund,
                        unitProvidentFund
                    )
                    val intent = Intent()
                    // The key must match the one populateFields reads and the one the caller reads
                    // from the result.
                    intent.putExtra("cityBean", cityBean)
                    setResult(Activity.RESULT_OK, intent)
                    // setResult has to come before finish, so the result is set when the activity
                    // closes.
                    finish()
                }
            }
        })
    }

    override fun populateFields() {
        // Precondition: the launch intent must carry a CityBean under "cityBean". If it is
        // missing, the cast of null to a non-null type throws.
        val cityBean = intent?.getSerializableExtra("cityBean") as CityBean
        // Each setter fills an EditText with the same id that the confirm handler reads.
        // Confirming without any edits therefore returns the same twelve values that came in.
        findViewById<EditText>(R.id.et_personal_pension)?.setText(cityBean.personalPension)
        findViewById<EditText>(R.id.et_unit_pension).setText(cityBean.unitPension)
        findViewById<EditText>(R.id.et_personal_treatment)?.setText(cityBean.personalTreatment)
        findViewById<EditText>(R.id.et_unit_treatment).setText(cityBean.unitTreatment)
        findViewById<EditText>(R.id.et_personal_unemployment)?.setText(cityBean.personalUnemployment)
        findViewById<EditText>(R.id.et_unit_unemployment).setText(cityBean.unitUnemployment)
        findViewById<EditText>(R.id.et_personal_injury)?.setText(cityBean.personalInjury)
        findViewById<EditText>(R.id.et_unit_injury).setText(cityBean.unitInjury)
        findViewById<EditText>(R.id.et_personal_fertility)?.setText(cityBean.personalFertility)
        findViewById<EditText>(R.id.et_unit_fertility).setText(cityBean.unitFertility)
        findViewById<EditText>(R.id.et_personal_provident_fund)?.setText(cityBean.personalProvidentFund)
        findViewById<EditText>(R.id.et_unit_provident_fund).setText(cityBean.unitProvidentFund)
    }

    /**
     * Used by the back button's listener and simply closes the screen, so the caller gets no
     * result data.
     */
    fun onBackClick(view: View) {
        finish()
    }
}
