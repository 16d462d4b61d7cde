/*
 * Each call reopens and parses the whole asset; use closes the reader even if parsing throws.
 */
package core.util.helper

import com.common.app.GuideApp
import org.json.JSONArray

/**
 * The currency table bundled in assets/currency.json: id, code, English name, Chinese name and
 * flag of each currency, the hot ones (ids 1 to 4) first.
 */
object CurrencyTable {
    fun getCurrencyList(): JSONArray =
        GuideApp.getInstance().assets.open("currency.json").bufferedReader().use { JSONArray(it.readText()) }
}
