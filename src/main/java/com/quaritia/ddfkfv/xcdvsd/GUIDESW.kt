/*
 * Runs a three-row currency converter screen in which the first row holds the base amount and
 * currency and the other two rows show converted values. Keypad buttons feed a ClickAction
 * presenter, and its onResult callback writes the base amount and recomputes both other rows.
 * Rates come from fetchRates, which sends the first row's currency to the API and keeps the
 * reply's list in rateMap; startup and pull-to-refresh reach it through loadData, which checks the
 * network first. The TextViews are the state these methods share: every amount and currency code
 * is read back from them rather than kept in fields.
 */
package com.quaritia.ddfkfv.xcdvsd

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.ooower.ssdxcf.gfgeew.GUIDESC
import com.ooower.ssdxcf.gfgeew.GUIDEXD
import com.valvatec.main.base.BaseGuideActivity
import com.quaritia.ddfkfv.ooppdf.vvgdbf.CurrencyBean
import com.tools.finance.data.model.CurrencyInfo
import com.tools.finance.currency.CurrencySelectActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Date
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import base.calculator.core.logic.ClickAction
import appcore.net.api.ApiClient
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import app.storage.data.SharedPrefs
import appcore.common.util.UpdateChecker
import java.text.SimpleDateFormat
import common.core.util.MortgageUiHelper

class GUIDESW : BaseGuideActivity() {

    /**
     * Looked up by the currency text shown in the second or third row and multiplied into the base
     * amount. It stays null until the first reply with msg "ok", so until then every row whose
     * currency differs from the first row shows the unsupported text.
     */
    private var rateMap: Map<String, CurrencyBean>? = null
    private var presenter: ClickAction? = null
    override fun getLayoutId(): Int {
        return com.fh.transmit.guide.R.layout.activity_exchange_rate
    }

    companion object {
        /**
         * Each request code tags which row opened CurrencySelectActivity, so onActivityResult can
         * tell which row to update.
         */
        private val requestCodeOne = 0x1001
        private val requestCodeTwo = 0x1002
        private val requestCodeThree = 0x1003
    }

    override fun initView(savedInstanceState: Bundle?) {
        SharedPrefs.prefs().put("isFirst", true)
        val rl_top = findViewById<RelativeLayout>(com.fh.transmit.guide.R.id.rl_top)
        MortgageUiHelper.applyTopBar(this, rl_top)
        MortgageUiHelper.setStatusBarMode(this, true)
        findViewById<TextView>(com.fh.transmit.guide.R.id.tv_title).text = "汇率换算"
        findViewById<ImageView>(com.fh.transmit.guide.R.id.iv_back).setOnClickListener {
            finish()
        }
        presenter = ClickAction()
        presenter?.setCallback(object : ClickAction.Callback() {
            override fun onResult(result: String?) {
                // A result of "0" shows 100 instead of zero; any other string is shown as given.
                // Both other rows are then recomputed from the new amount.
                if (result == "0") {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount).text = "100"
                } else {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount).text = result
                }
                updateAllAmounts()
            }

            override fun onInput(input: String?) {
            }
        })


        // Only pull-to-refresh is handled, and it reloads rates; load-more does nothing.
        findViewById<SmartRefreshLayout>(com.fh.transmit.guide.R.id.refreshLayout).setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        findViewById<LinearLayout>(com.fh.transmit.guide.R.id.ll_unit_one).setOnClickListener {
            startActivityForResult(Intent(this, CurrencySelectActivity::class.java), requestCodeOne)
        }
        findViewById<LinearLayout>(com.fh.transmit.guide.R.id.ll_unit_two).setOnClickListener {
            startActivityForResult(Intent(this, CurrencySelectActivity::class.java), requestCodeTwo)
        }
        findViewById<LinearLayout>(com.fh.transmit.guide.R.id.ll_unit_three).setOnClickListener {
            startActivityForResult(Intent(this, CurrencySelectActivity::class.java), requestCodeThree)
        }
        // Fetches rates once on open, so the rows can be filled before any refresh.
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored. The selection comes back under the key "CurrencyBean"
        // and is cast to CurrencyInfo before the request code is checked.
        if (data != null) {
            val parcelableExtra = data.getSerializableExtra("CurrencyBean") as CurrencyInfo
            if (requestCode == requestCodeOne && resultCode == Activity.RESULT_OK) {
                // For ids below 5 the first character of nickName is dropped before display, and
                // other ids show nickName whole. The displayed text is the key that rateMap
                // lookups and the same-currency checks compare against.
                if (parcelableExtra.id < 5) {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency).text = parcelableExtra.nickName.substring(1)
                } else {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency).text = parcelableExtra.nickName
                }
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_name).text = parcelableExtra.chinese
                findViewById<ImageView>(com.fh.transmit.guide.R.id.iv_country_img).setImageURI(Uri.parse(parcelableExtra.imageUrl))

                // A new base currency makes the stored rates stale, so this row refetches and
                // recomputes through fetchRates, while the second and third rows only recompute
                // with the current rateMap.
                fetchRates()
            } else if (requestCode == requestCodeTwo && resultCode == Activity.RESULT_OK) {
                if (parcelableExtra.id < 5) {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_two).text = parcelableExtra.nickName.substring(1)
                } else {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_two).text = parcelableExtra.nickName
                }
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_name_two).text = parcelableExtra.chinese
                findViewById<ImageView>(com.fh.transmit.guide.R.id.iv_country_img_two).setImageURI(Uri.parse(parcelableExtra.imageUrl))
                updateSecondAmount()
            } else if (requestCode == requestCodeThree && resultCode == Activity.RESULT_OK) {
                if (parcelableExtra.id < 5) {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_three).text = parcelableExtra.nickName.substring(1)
                } else {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_three).text = parcelableExtra.nickName
                }
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_name_three).text = parcelableExtra.chinese
                findViewById<ImageView>(com.fh.transmit.guide.R.id.iv_country_img_three).setImageURI(Uri.parse(parcelableExtra.imageUrl))
                updateThirdAmount()
            }
        }


    }

    private fun fetchRates() {
        // Runs in lifecycleScope, so the request is cancelled with the activity. finishRefresh
        // runs on both the reply path and the error path, so the refresh spinner always stops.
        lifecycleScope.launch {
            try {
                val map = HashMap<String, Any?>()
                map["appkey"] = "YOUR_APP_KEY"
                // Rates are requested for the first row's currency as displayed, so rateMap holds
                // rates from that currency.
                map["currency"] = findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency).text.toString()

                val mortgageApplicationApi =
                    ApiClient(2).create()
                val result = mortgageApplicationApi.requestRates(map)
                findViewById<SmartRefreshLayout>(com.fh.transmit.guide.R.id.refreshLayout).finishRefresh()
                // Only an "ok" reply stamps the update time and replaces rateMap. Any other reply
                // or exception keeps the previous rates.
                if (result.msg == "ok") {
                    findViewById<TextView>(com.fh.transmit.guide.R.id.tv_update_time).setText("更新时间：" + SimpleDateFormat("MM.dd HH:mm:ss").format(Date()))
                    rateMap = result.result.list

                    updateAllAmounts()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                findViewById<SmartRefreshLayout>(com.fh.transmit.guide.R.id.refreshLayout).finishRefresh()
                Toast.makeText(this@GUIDESW, "汇率获取失败，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * If the third row has the same code as the first, the base amount is copied at two decimals.
     * Otherwise it is multiplied by the third row's rate: "1,000" loses its comma, becomes 1000.0,
     * and with rate 0.14 gives "140.00". A currency missing from rateMap shows the unsupported
     * text.
     */
    private fun updateThirdAmount() {
        if (findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_three).text.toString() == findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency).text.toString()) {
            findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount_three).text = findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount).text.toString().replace(",", "").toDouble().let { String.format("%.2f", it) }
        } else {
            val currencyBean = rateMap?.get(findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_three).text.toString())
            if (currencyBean == null) {
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount_three).text = "汇率换算不支持"
            } else {
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount_three).text = findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount).text.toString().replace(",", "").toDouble().let {
                    String.format("%.2f", it * currencyBean.rate.toDouble())
                }
            }

        }
    }

    /**
     * Without a network connection it stops the refresh spinner at once and shows a toast instead
     * of fetching.
     */
    private fun loadData() {
        if (UpdateChecker.isNetworkAvailable()) {
            fetchRates()
        } else {
            findViewById<SmartRefreshLayout>(com.fh.transmit.guide.R.id.refreshLayout).finishRefresh()
            Toast.makeText(this, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun setupKeypad() {
        // Digit i is bound to buttonIds[i], so that array must list the button ids in order from 0
        // to 9.
        for (i in 0..9) {
            findViewById<TextView>(GUIDEXD.CALCULATOR.buttonIds[i]).setOnClickListener {
                presenter?.inputDigit(i)
            }
        }
        // Erase uses the custom view's own erase listener rather than a plain click listener.
        findViewById<GUIDESC>(com.fh.transmit.guide.R.id.calc_btn_erase).setOnEraseListener {
            presenter?.erase()
        }
        findViewById<TextView>(com.fh.transmit.guide.R.id.calc_btn_clear).setOnClickListener {
            presenter?.clear()
        }
        findViewById<TextView>(com.fh.transmit.guide.R.id.calc_btn_decimal).setOnClickListener {
            presenter?.inputDecimal()
        }
    }

    /**
     * Called after the base amount or rateMap changes, because both converted rows depend on them.
     */
    private fun updateAllAmounts() {
        updateSecondAmount()
        updateThirdAmount()
    }

    /**
     * Mirrors updateThirdAmount for the second row: the same currency copies the amount, a known
     * rate multiplies it, and a currency missing from rateMap shows the unsupported text.
     */
    private fun updateSecondAmount() {
        if (findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_two).text.toString() == findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency).text.toString()) {
            findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount_two).text = findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount).text.toString().replace(",", "").toDouble().let { String.format("%.2f", it) }
        } else {
            val currencyBean = rateMap?.get(findViewById<TextView>(com.fh.transmit.guide.R.id.tv_currency_two).text.toString())
            if (currencyBean == null) {
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount_two).text = "汇率换算不支持"
            } else {
                findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount_two).text = findViewById<TextView>(com.fh.transmit.guide.R.id.tv_amount).text.toString().replace(",", "").toDouble().let {
                    String.format("%.2f", it * currencyBean.rate.toDouble())
                }
            }
        }
    }


}
