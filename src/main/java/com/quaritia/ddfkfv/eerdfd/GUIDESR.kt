/*
 * Runs a three-page loan input screen for commercial, provident-fund and combined loans. Each page
 * checks its text fields in a fixed order and, once every check passes, packs the raw field text
 * into a LoanParams and hands it to submitLoan. The three pages are inflated once in initView,
 * kept in pageViews and served by position to a ViewPager, so positions 0, 1 and 2 line up with
 * the three tab buttons. Tab clicks and page swipes both call resetTabs and then restyle the
 * active tab's label and indicator line. Each page keeps its own repayment-type string, which only
 * its radio group listener changes.
 */
package com.quaritia.ddfkfv.eerdfd

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fh.transmit.guide.R
import com.valvatec.main.base.BaseGuideActivity

import app.di.modules.attachFrame
import app.di.modules.recordClick
import app.di.modules.submit
import app.data.modules.core.LoanParams
import appcore.common.util.ClickBinder
import common.core.util.MortgageUiHelper
import app.core.modules.AppModules
import app.storage.data.SharedPrefs

/**
 * Screen built on BaseGuideActivity, which gets its layout through getLayoutId and can call
 * resetToFirstPage to return to the first page.
 */
class GUIDESR : BaseGuideActivity() {

    /**
     * Assigned near the end of initView, so reading it before then throws under lateinit rules.
     */
    lateinit var pagerAdapter: PagerAdapter // 定义PagerAdapter
    /**
     * Holds the three inflated pages in tab order. The adapter reads this list by position, so
     * adding or reordering pages must keep matching tab indices 0 to 2 in onPageSelected and in
     * the tab-click handlers.
     */
    private val pageViews: MutableList<View> = mutableListOf()
    /**
     * Repayment type for the commercial page, sent as the first LoanParams argument. It starts as
     * 等额本息, so a submit made without touching the radio group still carries a value.
     */
    private var businessRepayType="等额本息"
    /**
     * The provident page's own copy, independent of the other two pages' selections.
     */
    private var providentRepayType="等额本息"
    /**
     * The combined page's copy. Changing the radio on one page never alters the other two values.
     */
    private var combinationRepayType="等额本息"


    override fun initView(savedInstanceState: Bundle?) {
        // Writes true under "isFirst1" each time the view is initialised. onPause writes a
        // different key, "isFirst".
        SharedPrefs.prefs().put("isFirst1", true)
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_mortgage_top))
        MortgageUiHelper.setStatusBarMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        // The starting tab state mirrors the page-0 branch of onPageSelected: only the first
        // indicator line is visible and only its label gets the selected color. No bold typeface
        // is applied at start.
        findViewById<View>(R.id.mor_btn_business_line).visibility = View.VISIBLE
        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.INVISIBLE
        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorSelectTab))
        findViewById<TextView>(R.id.mor_btn_business).setOnClickListener { onBusinessTabClick(it) }
        findViewById<TextView>(R.id.mor_btn_provident_fund).setOnClickListener { onProvidentTabClick(it) }
        findViewById<TextView>(R.id.mor_btn_combination).setOnClickListener { onCombinationTabClick(it) }
        // 初始化ViewPager和PagerAdapter
        val inflater = LayoutInflater.from(this)
        // Inflated with a null parent, so the pages stay unattached until the adapter's
        // instantiateItem adds them to the pager.
        val businessView = inflater.inflate(R.layout.page_business_loan, null)
        val providientView = inflater.inflate(R.layout.page_provident_loan, null)
        val combinationView = inflater.inflate(R.layout.page_combination_loan, null)



        (businessView.findViewById<View>(R.id.rb_way) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onBusinessRepayChecked(group, checkedId)
        }
        (providientView.findViewById<View>(R.id.rb_way) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onProvidentRepayChecked(group, checkedId)
        }
        (combinationView.findViewById<View>(R.id.rb_way) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onCombinationRepayChecked(group, checkedId)
        }

        ClickBinder.bindClick(businessView.findViewById<Button>(R.id.bt_start_1)) {
            if (businessView.findViewById<EditText>(R.id.mortgage_txt)
                    .text.toString().isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入贷款金额！", Toast.LENGTH_SHORT)
                    .show()
            } else if (businessView.findViewById<EditText>(R.id.mortgage_blource_txt)
                    .text.toString().isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入利率！", Toast.LENGTH_SHORT).show()
            } else if (businessView.findViewById<EditText>(R.id.test_cycle_et).text.toString()
                    .isEmpty() || businessView.findViewById<EditText>(R.id.test_cycle_et)
                        .text.toString() == "0"
            ) {
                Toast.makeText(this@GUIDESR, "请输入贷款年限！", Toast.LENGTH_SHORT)
                    .show()
            } else if (!AppModules
                    .isNumeric(businessView.findViewById<EditText>(R.id.mortgage_txt).text.toString()) ||
                !AppModules
                    .isNumeric(businessView.findViewById<EditText>(R.id.mortgage_blource_txt).text.toString()) ||
                !AppModules
                    .isNumeric(businessView.findViewById<EditText>(R.id.test_cycle_et).text.toString())
            ) {
                Toast.makeText(this@GUIDESR, "输入的数字不合法！", Toast.LENGTH_SHORT)
                    .show()
            } else if (businessView.findViewById<EditText>(R.id.mortgage_txt).text.toString()
                    .toDouble() > 9999
            ) {
                // Example: amount "10000" passes isNumeric, parses to 10000.0 > 9999 and stops
                // here. "0.5" skips this branch and is rejected by the next one as below 1.
                Toast.makeText(this@GUIDESR, "贷款金额最高为9999w元！", Toast.LENGTH_SHORT).show()
            } else if (businessView.findViewById<EditText>(R.id.mortgage_txt).text.toString()
                    .toDouble() < 1
            ) {
                Toast.makeText(this@GUIDESR, "贷款金额最低为1w元！", Toast.LENGTH_SHORT).show()
            } else if (businessView.findViewById<EditText>(R.id.test_cycle_et).text.toString().toDouble() > 30
            ) {
                // With empty and "0" already rejected, an accepted term is above 0 and at most 30 years.
                Toast.makeText(this@GUIDESR, "贷款期限最高为30年！", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Reached only when every check passes. The field text is passed unparsed: repay
                // type, amount and rate go by position and the term by name, so the LoanParams
                // parameter order decides which slots they fill.
                submitLoan(
                    LoanParams(
                        businessRepayType,
                        businessView.findViewById<EditText>(R.id.mortgage_txt).text.toString(),
                        businessView.findViewById<EditText>(R.id.mortgage_blource_txt).text.toString(),
                        years = businessView.findViewById<EditText>(R.id.test_cycle_et).text.toString(),
                    ))
            }
        }

        // Submit handler for the provident page. It keeps the commercial page's order of checks
        // but reads ed_lifecycle_loan, mortgage_interest and car_life_cycle, and caps the amount
        // at 100 instead of 9999.
        ClickBinder.bindClick(providientView.findViewById<Button>(R.id.bt_start_2)) {
            if (providientView.findViewById<EditText>(R.id.ed_lifecycle_loan).text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入贷款金额！", Toast.LENGTH_SHORT)
                    .show()
            } else if (providientView.findViewById<EditText>(R.id.mortgage_interest).text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入利率！", Toast.LENGTH_SHORT).show()
            } else if (providientView.findViewById<EditText>(R.id.car_life_cycle).text.toString()
                    .isEmpty() || providientView.findViewById<EditText>(R.id.car_life_cycle)
                        .text.toString() == "0"
            ) {
                Toast.makeText(this@GUIDESR, "请输入贷款年限！", Toast.LENGTH_SHORT)
                    .show()
            } else if (!AppModules
                    .isNumeric(providientView.findViewById<EditText>(R.id.ed_lifecycle_loan).text.toString()) ||
                !AppModules
                    .isNumeric(providientView.findViewById<EditText>(R.id.mortgage_interest).text.toString()) ||
                !AppModules
                    .isNumeric(providientView.findViewById<EditText>(R.id.car_life_cycle).text.toString())
            ) {
                Toast.makeText(this@GUIDESR, "输入的数字不合法！", Toast.LENGTH_SHORT)
                    .show()
            } else if (providientView.findViewById<EditText>(R.id.ed_lifecycle_loan).text.toString()
                    .toDouble() > 100
            ) {
                // Example: "150" is numeric and above 100, so it ends here, even though it would
                // pass the commercial page's 9999 limit.
                Toast.makeText(this@GUIDESR, "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT)
                    .show()
            } else if (providientView.findViewById<EditText>(R.id.ed_lifecycle_loan).text.toString()
                    .toDouble() < 1
            ) {
                Toast.makeText(this@GUIDESR, "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT)
                    .show()
            } else if (providientView.findViewById<EditText>(R.id.car_life_cycle).text.toString()
                    .toDouble() > 30
            ) {
                Toast.makeText(this@GUIDESR, "贷款期限最高为30年！", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Amount and rate go into the named providentAmount and providentRate slots, not
                // the positional ones the commercial page fills. By Kotlin rules, the parameters
                // left out take their LoanParams defaults.
                submitLoan(
                    LoanParams(
                        providentRepayType,
                        providentAmount = providientView.findViewById<EditText>(R.id.ed_lifecycle_loan).text.toString(),
                        providentRate = providientView.findViewById<EditText>(R.id.mortgage_interest).text.toString(),
                        years = providientView.findViewById<EditText>(R.id.car_life_cycle).text.toString()
                    ))
            }
        }

        // Submit handler for the combined page, which has five fields. All four empty checks on
        // amounts and rates come before the term check, and then all five fields must pass
        // isNumeric. After that come commercial amount 1 to 9999, provident amount 1 to 100, and
        // term at most 30. As on the other pages, neither rate gets a range check.
        ClickBinder.bindClick(combinationView.findViewById<Button>(R.id.bt_start_3)) {
            if (combinationView.findViewById<EditText>(R.id.mortgage_total).text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入商业贷款金额！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.mortgage_pu_loan).text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入商业贷款利率！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.ed_accumulate_amt).text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入公积金贷款金额！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.mortgage_pu_rate).text.toString()
                    .isEmpty()
            ) {
                Toast.makeText(this@GUIDESR, "请输入公积金贷款利率！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.et_cycle_comb).text.toString()
                    .isEmpty() || combinationView.findViewById<EditText>(R.id.et_cycle_comb)
                        .text.toString() == "0"
            ) {
                Toast.makeText(this@GUIDESR, "请输入贷款年限！", Toast.LENGTH_SHORT)
                    .show()
            } else if (!AppModules
                    .isNumeric(combinationView.findViewById<EditText>(R.id.mortgage_total).text.toString()) ||
                !AppModules
                    .isNumeric(combinationView.findViewById<EditText>(R.id.mortgage_pu_loan).text.toString()) ||
                !AppModules
                    .isNumeric(combinationView.findViewById<EditText>(R.id.ed_accumulate_amt).text.toString()) ||
                !AppModules
                    .isNumeric(combinationView.findViewById<EditText>(R.id.mortgage_pu_rate).text.toString()) ||
                !AppModules
                    .isNumeric(combinationView.findViewById<EditText>(R.id.et_cycle_comb).text.toString())
            ) {
                Toast.makeText(this@GUIDESR, "输入的数字不合法！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.mortgage_total).text.toString()
                    .toDouble() > 9999
            ) {
                Toast.makeText(this@GUIDESR, "商业贷款金额最高为9999w元！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.mortgage_total).text.toString()
                    .toDouble() < 1
            ) {
                Toast.makeText(this@GUIDESR, "商业贷款金额最低为1w元！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.ed_accumulate_amt).text.toString()
                    .toDouble() > 100
            ) {
                // Example: commercial "50" with provident "120" passes both commercial checks and
                // ends here, since 120 > 100.
                Toast.makeText(this@GUIDESR, "公积金贷款金额最高为100w元！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.ed_accumulate_amt).text.toString()
                    .toDouble() < 1
            ) {
                Toast.makeText(this@GUIDESR, "公积金贷款金额最低为1w元！", Toast.LENGTH_SHORT)
                    .show()
            } else if (combinationView.findViewById<EditText>(R.id.et_cycle_comb).text.toString()
                    .toDouble() > 30
            ) {
                Toast.makeText(this@GUIDESR, "贷款期限最多30年！", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // All six values are positional, in this order: repay type, commercial amount,
                // commercial rate, provident amount, provident rate, term. Reordering these lines
                // would swap amounts with rates inside LoanParams with no error raised.
                submitLoan(
                    LoanParams(
                        combinationRepayType,
                        combinationView.findViewById<EditText>(R.id.mortgage_total).text.toString(),
                        combinationView.findViewById<EditText>(R.id.mortgage_pu_loan).text.toString(),
                        combinationView.findViewById<EditText>(R.id.ed_accumulate_amt).text.toString(),
                        combinationView.findViewById<EditText>(R.id.mortgage_pu_rate).text.toString(),
                        combinationView.findViewById<EditText>(R.id.et_cycle_comb).text.toString(),


                        ))
            }
        }


        // Insertion order fixes the page positions: commercial 0, provident 1, combined 2. The
        // list must be filled before the adapter is set, since getCount reads its size.
        pageViews.add(businessView)
        pageViews.add(providientView)
        pageViews.add(combinationView)
        // The adapter serves pre-built views instead of creating pages. instantiateItem attaches
        // the stored view and returns it as the page key, and destroyItem detaches that same
        // stored view. As a result, each page object and the text typed into it survive being
        // scrolled out and back.
        pagerAdapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Looks the view up by position instead of using the passed object. Both refer to
                // the same stored view, because instantiateItem returned it.
                container.removeView(pageViews[position])
            }

            override fun getCount(): Int {
                return pageViews.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val pageView = pageViews[position]
                container.addView(pageView)
                return pageView
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // The page key is the view itself, so comparing the two is enough to match a page.
                return view == `object`
            }
        }

        // Must come after the pageViews.add calls, because getCount reads the list.
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        // 设置PageChangeListener，处理用户滑动页面时的样式变化
        findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
            }

            // Fires on swipes and on code changes to currentItem. It reads the pager's currentItem
            // instead of the i argument, clears all tabs through resetTabs, then shows one
            // indicator line and colors one label. Only the line and the text color are set here,
            // not the typeface.
            override fun onPageSelected(i: Int) {
                val item = findViewById<ViewPager>(R.id.viewPager).currentItem
                resetTabs()
                // A position outside 0 to 2 matches no branch and leaves every tab reset.
                when (item) {
                    0 -> {
                        findViewById<View>(R.id.mor_btn_business_line).visibility = View.VISIBLE
                        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.INVISIBLE
                        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorSelectTab))
                    }
                    1 -> {
                        findViewById<View>(R.id.mor_btn_business_line).visibility = View.INVISIBLE
                        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.VISIBLE
                        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorSelectTab))
                    }
                    2 -> {
                        findViewById<View>(R.id.mor_btn_business_line).visibility = View.INVISIBLE
                        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.INVISIBLE
                        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorSelectTab))
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        // Each page's container is passed to attachFrame after the pager is set up. The ids fl_n_1
        // to fl_n_3 are looked up inside each page view, not in the activity layout.
        val container1 = businessView.findViewById<ViewGroup>(R.id.fl_n_1)
        attachFrame(container1)
        val container2 = providientView.findViewById<ViewGroup>(R.id.fl_n_2)
        attachFrame(container2)
        val container3 = combinationView.findViewById<ViewGroup>(R.id.fl_n_3)
        attachFrame(container3)

    }


    /**
     * Returns all three tab labels to the unselected look: isSelected false, black text, normal
     * weight and no background resource. Indicator lines are left to the caller, and every caller
     * sets all three visibilities itself.
     */
    private fun resetTabs() {
        findViewById<TextView>(R.id.mor_btn_business).isSelected = false
        findViewById<TextView>(R.id.mor_btn_provident_fund).isSelected = false
        findViewById<TextView>(R.id.mor_btn_combination).isSelected = false
        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorBlackText))
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorBlackText))
        findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorBlackText))
        findViewById<TextView>(R.id.mor_btn_business).setTypeface(null, Typeface.NORMAL) // 非加粗
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTypeface(null, Typeface.NORMAL) // 非加粗
        findViewById<TextView>(R.id.mor_btn_combination).setTypeface(null, Typeface.NORMAL) // 非加粗
        findViewById<TextView>(R.id.mor_btn_business).setBackgroundResource(0)
        findViewById<TextView>(R.id.mor_btn_provident_fund).setBackgroundResource(0)
        findViewById<TextView>(R.id.mor_btn_combination).setBackgroundResource(0)
    }


    /**
     * Closes the screen. It is bound to the back icon in initView.
     */
    fun onBackClick(view: View) {
        finish()
    }

    /*点击商业贷款一级导航*/
    fun onBusinessTabClick(view: View) {
        // Moves the pager first, which can run onPageSelected synchronously along with its
        // resetTabs. Styling afterwards, including the bold typeface only these click handlers
        // apply, means the final look is decided here. If the pager is already on page 0, the
        // lines and label are still rewritten.
        recordClick {}
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        resetTabs()
        findViewById<View>(R.id.mor_btn_business_line).visibility = View.VISIBLE
        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.INVISIBLE
        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.mor_btn_business).setTextColor(resources.getColor(R.color.colorSelectTab))
        findViewById<TextView>(R.id.mor_btn_business).setTypeface(null, Typeface.BOLD) // 加粗
    }

    /*点击公积金贷款一级导航*/
    fun onProvidentTabClick(view: View) {
        // Same sequence as onBusinessTabClick, targeting page 1 and the provident tab.
        recordClick {}
        findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        resetTabs()
        findViewById<View>(R.id.mor_btn_business_line).visibility = View.INVISIBLE
        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.VISIBLE
        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTextColor(resources.getColor(R.color.colorSelectTab))
        findViewById<TextView>(R.id.mor_btn_provident_fund).setTypeface(null, Typeface.BOLD) // 加粗

    }

    /*点击组合贷款一级导航*/
    fun onCombinationTabClick(view: View) {
        // Same sequence, targeting page 2 and the combined tab.
        recordClick {}
        findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        resetTabs()
        findViewById<View>(R.id.mor_btn_business_line).visibility = View.INVISIBLE
        findViewById<View>(R.id.mor_btn_provident_fund_line).visibility = View.INVISIBLE
        findViewById<View>(R.id.mor_btn_combination_line).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mor_btn_combination).setTextColor(resources.getColor(R.color.colorSelectTab))
        findViewById<TextView>(R.id.mor_btn_combination).setTypeface(null, Typeface.BOLD) // 加粗
    }

    /*商业贷款选择等额本息&等额本金*/
    fun onBusinessRepayChecked(radioGroup: RadioGroup, checkID: Int) {
        // Maps the two radio ids of the commercial page's rb_way group to the two repayment
        // strings; any other id leaves businessRepayType unchanged. The same ids exist on every
        // page because each page has its own radio group. The three listeners must therefore stay
        // separate to keep the selections apart.
        when (checkID) {
            R.id.rb_equal_principa -> {
                recordClick {}
                businessRepayType="等额本息"
            }
            R.id.rb_equal_interest -> {
                recordClick {}
                businessRepayType="等额本金"

            }
        }
    }
    /*公积金贷款选择等额本息&等额本金*/
    fun onProvidentRepayChecked(radioGroup: RadioGroup, checkID: Int) {
        // Same id-to-string mapping, written only to providentRepayType.
        when (checkID) {
            R.id.rb_equal_principa -> {
                recordClick {}
                providentRepayType="等额本息"
            }
            R.id.rb_equal_interest -> {
                recordClick {}
                providentRepayType="等额本金"

            }
        }
    }
    /*组合贷款选择等额本息&等额本金*/
    fun onCombinationRepayChecked(radioGroup: RadioGroup, checkID: Int) {
        // Same mapping, written only to combinationRepayType.
        when (checkID) {
            R.id.rb_equal_principa -> {
                recordClick {}
                combinationRepayType="等额本息"
            }
            R.id.rb_equal_interest -> {
                recordClick {}
                combinationRepayType="等额本金"

            }
        }
    }

    /**
     * Stores true under "isFirst" on every pause, before the base class pause handling runs.
     */
    override fun onPause() {
        SharedPrefs.prefs().put("isFirst", true)
        super.onPause()
    }

    /**
     * Wraps the launch of GUIDESS with the collected params in submit. This is the single exit
     * point shared by all three pages' submit buttons.
     */
    private fun submitLoan(params: LoanParams) {
        submit { GUIDESS.start(this, params) }
    }

    /**
     * Returns to the commercial page. If the page actually changes, onPageSelected then restyles
     * the tabs.
     */
    override fun resetToFirstPage() {
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    /**
     * The layout resource that holds viewPager, the three tab labels and their indicator lines
     * looked up throughout this class.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_gduie21
    }
}
