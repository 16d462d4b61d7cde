/*
 * Shows a scrollable list of currencies with a header row, lets the user filter it by typing, and
 * returns the picked currency to the caller. initViews loads the full list once and wires the
 * buttons; the search icon and the back text switch between search mode and the normal list. Each
 * text change trims and uppercases the query, cancels any unfinished SearchTask and starts a new
 * one. The task's background step filters the full list and its UI step swaps in the matches.
 * onItemClicked turns a list position into an index, minus header rows, and returns that item
 * under the extra key "CurrencyBean".
 */
package com.tools.finance.currency

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fh.transmit.guide.R
import com.ui.widget.list.SearchableListView
import com.valvatec.main.base.BaseGuideActivity
import com.tools.finance.data.model.CurrencyInfo
import com.tools.finance.data.model.CurrencyMapper

import core.util.helper.CurrencyTable
import common.core.util.MortgageUiHelper
import core.ui.view.currency.adapter.ClickAction

import java.util.Locale

class CurrencySelectActivity : BaseGuideActivity(), TextWatcher {
    /**
     * True while the search box is shown; it decides which list a click indexes and whether
     * SearchTask produces or shows any matches.
     */
    private var inSearchMode = false
    /**
     * Inflated once in initViews and added or removed as the header row; while attached it takes
     * list position 0, so data positions are shifted by one.
     */
    private var headerView: View? = null
    /**
     * Latest matches from SearchTask, replaced as a whole in onPostExecute and cleared when
     * leaving search.
     */
    private var searchResults: MutableList<CurrencyInfo>? = null
    /**
     * Full currency list, set in initViews and read by the adapters built there, by clicks and by
     * every search.
     */
    private var allCurrencies: List<CurrencyInfo>? = null
    /**
     * Held only in onPostExecute, around the swap of searchResults and the adapter.
     */
    private val searchLock = Any()
    /**
     * Trimmed, uppercased query; onPostExecute checks it for emptiness to decide whether the
     * header stays.
     */
    private var searchKeyword: String? = null
    /**
     * Most recent search task, kept so the next keystroke can cancel it if it is unfinished.
     */
    private var searchTask: SearchTask? = null

    override fun getLayoutId(): Int = R.layout.activity_currency_select

    override fun initData() {
    }

    /**
     * Builds the header, loads allCurrencies, then binds the adapter and the click and text
     * listeners; the button handlers run later, once allCurrencies is set.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        MortgageUiHelper.applyTopBar(this, findViewById<RelativeLayout>(R.id.rl_rate_top))
        MortgageUiHelper.setStatusBarMode(this, true)
        (findViewById<View?>(R.id.iv_back) as ImageView).setOnClickListener {
            this@CurrencySelectActivity.finish()
        }
        (findViewById<View?>(R.id.iv_currency_search) as ImageView).setOnClickListener {
            // Entering search shows the full list without touching the header; filtering starts
            // only when the text changes.
            inSearchMode = true
            (findViewById<View>(R.id.rl_search_tv) as RelativeLayout).visibility = View.GONE
            (findViewById<View>(R.id.ll_search_et) as LinearLayout).visibility = View.VISIBLE
            val adapter = ClickAction(this@CurrencySelectActivity, R.layout.item_currency, allCurrencies)
            (findViewById<View?>(R.id.currency_listview) as SearchableListView).setInSearchMode(true)
            (findViewById<View?>(R.id.currency_listview) as SearchableListView).setAdapter(adapter)
        }
        (findViewById<View>(R.id.tv_back) as TextView).setOnClickListener {
            inSearchMode = false
            (findViewById<View>(R.id.rl_search_tv) as RelativeLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.ll_search_et) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.input_search_query) as EditText).setText("")
            // A search with a keyword may have removed the header, so it is put back only if
            // absent, keeping a single header row.
            if ((findViewById<View?>(R.id.currency_listview) as SearchableListView).headerViewsCount <= 0) {
                (findViewById<View?>(R.id.currency_listview) as SearchableListView).addHeaderView(
                    headerView
                )
            }
            val adapter = ClickAction(this@CurrencySelectActivity, R.layout.item_currency, allCurrencies)
            (findViewById<View?>(R.id.currency_listview) as SearchableListView).setInSearchMode(false)
            (findViewById<View?>(R.id.currency_listview) as SearchableListView).setAdapter(adapter)
            // The list object itself is emptied; the next search replaces it rather than reusing
            // it.
            searchResults?.clear()
            this@CurrencySelectActivity.hideKeyboard()
        }
        (findViewById<View?>(R.id.iv_search_clear) as ImageView).setOnClickListener {
            (findViewById<View>(R.id.input_search_query) as EditText).setText("")
        }
        headerView = LayoutInflater.from(this).inflate(R.layout.item_currency_header, null)
        (findViewById<View?>(R.id.currency_listview) as SearchableListView).addHeaderView(headerView)
        searchResults = ArrayList()
        // CurrencyTable's raw list is mapped into CurrencyInfo objects once; searches filter this
        // list and never reload it.
        allCurrencies = CurrencyMapper.getCurrencyList(CurrencyTable.getCurrencyList())
        val adapter = ClickAction(this, R.layout.item_currency, allCurrencies)
        (findViewById<View>(R.id.currency_listview) as SearchableListView).isFastScrollEnabled = true
        (findViewById<View>(R.id.currency_listview) as SearchableListView).setAdapter(adapter)
        (findViewById<View>(R.id.currency_listview) as SearchableListView).onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                this@CurrencySelectActivity.onItemClicked(parent, view, position, id)
            }
        (findViewById<View>(R.id.input_search_query) as EditText).addTextChangedListener(this)
    }

    private fun onItemClicked(
        parent: AdapterView<*>?,
        v: View?,
        position: Int,
        id: Long
    ) {
        // Position 0 is the header while one is attached, so that click is ignored and the screen
        // stays open.
        if ((findViewById<View?>(R.id.currency_listview) as SearchableListView).headerViewsCount > 0
            && position == 0
        ) {
            return
        }
        val intent = Intent()
        if (inSearchMode) {
            // With matches present, the index subtracts the current header count. With a non-empty
            // keyword the header is removed, so position 2 picks searchResults[2]; with the header
            // attached, position 2 picks searchResults[1].
            if ((searchResults?.size ?: 0) > 0) {
                val headerCount = (findViewById<View?>(R.id.currency_listview) as SearchableListView).headerViewsCount
                intent.putExtra(
                    "CurrencyBean",
                    searchResults!![position - headerCount]
                )
            } else {
                // With no matches the full list is shown, so the index assumes one header row:
                // position 3 picks allCurrencies[2].
                intent.putExtra(
                    "CurrencyBean",
                    allCurrencies!![position - 1]
                )
            }
        } else {
            intent.putExtra(
                "CurrencyBean",
                allCurrencies!![position - 1]
            )
        }
        // The caller receives RESULT_OK with the chosen CurrencyInfo under "CurrencyBean", and
        // this screen closes.
        this@CurrencySelectActivity.setResult(RESULT_OK, intent)
        this@CurrencySelectActivity.finish()
    }

    /**
     * Hides the soft keyboard using the window token of the decor view.
     */
    fun hideKeyboard() {
        val mView: View = this@CurrencySelectActivity.window.peekDecorView()
        val inputmanger = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputmanger.hideSoftInputFromWindow(mView.windowToken, 0)
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?, start: Int,
        before: Int, count: Int
    ) {
    }

    /**
     * Runs after every edit, including the setText("") calls from the clear and back buttons, so
     * each of those also starts a search.
     */
    override fun afterTextChanged(s: Editable?) {
        // 1. 去掉首尾空白
        val realtimeText = (findViewById<View>(R.id.input_search_query) as EditText).text.toString()
        var str: CharSequence = realtimeText
        var st = 0
        // Scans inward from both ends, dropping characters up to ' ' (spaces and control
        // characters): "  usd \n" becomes "usd", then "USD". For empty text en is -1, the loop is
        // skipped and the result is "".
        var en = str.length - 1
        var moveStart = true
        while (st <= en) {
            val isBlank = (if (moveStart) str[st] else str[en]) <= ' '
            if (moveStart) {
                if (!isBlank) moveStart = false else st++
            } else {
                if (!isBlank) break
                en--
            }
        }
        str = str.subSequence(st, en + 1).toString()
        // 2. 处理搜索
        searchKeyword = str.toString().uppercase(Locale.getDefault())
        // An unfinished earlier search is cancelled so its stale results cannot replace newer
        // ones; AsyncTask skips onPostExecute for a cancelled task.
        if (searchTask != null && searchTask!!.status != AsyncTask.Status.FINISHED) {
            try {
                searchTask?.cancel(true)
            } catch (e: Exception) {
                Log.i("GUIDESX", "Fail to cancel running search task")
            }

        }
        // An AsyncTask can be executed only once, so each keystroke needs a fresh instance.
        searchTask = SearchTask()
        searchTask?.execute(this.searchKeyword)
    }

    /**
     * Filters allCurrencies off the main thread and shows the matches on it.
     */
    internal inner class SearchTask : AsyncTask<String?, Void?, MutableList<CurrencyInfo>>() {
        override fun onPostExecute(result: MutableList<CurrencyInfo>) {
            synchronized(searchLock) {
                // Results that arrive after the user has left search mode are dropped, so the full
                // list set by the back button stays.
                if (inSearchMode) {
                    searchResults = result

                    // 在搜索关键字不为空的时候去掉头部headerView
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        (findViewById<View?>(R.id.currency_listview) as SearchableListView)
                            .removeHeaderView(headerView)
                    } else {
                        // An empty keyword means the header belongs back on top; it is added only
                        // when missing, so it is never doubled.
                        if ((findViewById<View?>(R.id.currency_listview) as SearchableListView)
                                .headerViewsCount <= 0
                        ) {
                            (findViewById<View?>(R.id.currency_listview) as SearchableListView)
                                .addHeaderView(headerView)
                        }
                    }

                    // The adapter is rebuilt around the new list rather than updated in place.
                    val currencyListAdapter = ClickAction(
                        this@CurrencySelectActivity, R.layout.item_currency, searchResults
                    )
                    (findViewById<View?>(R.id.currency_listview) as SearchableListView).setInSearchMode(true)
                    (findViewById<View?>(R.id.currency_listview) as SearchableListView)
                        .setAdapter(currencyListAdapter)
                }
            }
        }

        override fun doInBackground(vararg params: String?): MutableList<CurrencyInfo> {
            // Every search fills a list of its own; onPostExecute swaps it in under the lock, so
            // the list on screen keeps the matches it shows until then.
            val matches = ArrayList<CurrencyInfo>()
            // 此处是在后台执行搜索操作
            val keyword: String = params[0]!!
            // When not in search mode the list stays empty.
            if (inSearchMode) {
                // Items whose nick name or full name starts with "#" never match and are skipped
                // before any comparison.
                for (info: CurrencyInfo in allCurrencies!!) {
                    if (info.nickName.startsWith("#")) {
                        continue
                    }
                    if (info.fullName.startsWith("#")) {
                        continue
                    }
                    var field = false
                    var name = false
                    var another = false
                    // An item matches on a substring hit anywhere in the full name, nick name or
                    // chinese field. Only fullName is uppercased before it is compared with the
                    // uppercased keyword, so typing "usd" hits a full name containing "usd" in any
                    // case. An empty keyword matches every item that is left.
                    field = info.fullName.uppercase(Locale.getDefault()).indexOf(keyword) > -1
                    name = info.nickName.indexOf(keyword) > -1
                    another = info.chinese.indexOf(keyword) > -1
                    if (field || name || another) {
                        matches.add(info)
                    }

                }
            }
            // A new list each time, empty when not in search mode.
            return matches
        }
    }
}
