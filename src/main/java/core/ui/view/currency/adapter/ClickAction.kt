/*
 * An ArrayAdapter whose getView reuses convertView when one is given and otherwise inflates
 * layoutRes, then fills the flag, code and names from the CurrencyInfo at that position. A null
 * list becomes an empty one.
 */
package core.ui.view.currency.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.fh.transmit.guide.R
import com.tools.finance.data.model.CurrencyInfo

/**
 * Currency list rows: flag, code (without the hot currencies' "#"), Chinese and English name.
 */
class ClickAction(context: Context, private val layoutRes: Int, list: List<CurrencyInfo>?) :
    ArrayAdapter<CurrencyInfo>(context, layoutRes, list ?: emptyList()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // Items must be non-null; a null entry throws here.
        val info = getItem(position)!!
        view.findViewById<ImageView>(R.id.iv_currency_flag).setImageURI(Uri.parse(info.imageUrl))
        // Only a leading "#" is stripped; codes without it are shown as they are.
        view.findViewById<TextView>(R.id.tv_currency_code).text = info.nickName.removePrefix("#")
        view.findViewById<TextView>(R.id.tv_currency_name).text = info.chinese + "  " + info.fullName
        return view
    }
}
