/*
 * Maps the JSON array of the bundled currency table to CurrencyInfo rows, keeping the array order.
 */
package com.tools.finance.data.model

import org.json.JSONArray

/**
 * Turns the rows of the bundled currency table into [CurrencyInfo]; a row's flag names a
 * drawable (flag_<flag>).
 */
object CurrencyMapper {
    /**
     * Resource URI prefix inside this app's package; a row's flag is appended, so usd gives
     * flag_usd.
     */
    private const val FLAG_URI = "android.resource://com.fh.transmit.guide/drawable/flag_"

    fun getCurrencyList(rows: JSONArray): List<CurrencyInfo> = (0 until rows.length()).map {
        val row = rows.getJSONObject(it)
        // Every field is required, because getInt and getString throw a JSONException when a key
        // is missing.
        CurrencyInfo(
            row.getInt("id"),
            row.getString("code"),
            row.getString("name"),
            row.getString("chinese"),
            FLAG_URI + row.getString("flag")
        )
    }
}
