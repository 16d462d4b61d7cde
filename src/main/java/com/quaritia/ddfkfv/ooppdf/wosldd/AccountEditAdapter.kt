/*
 * Binds each AccountItem to one editable list row: the checkbox and the name come from the item,
 * and the text field shows the account number and writes any valid integer the user types back
 * into item.account. The item is changed in place, so whoever holds the list reads the edited
 * values straight from the AccountItem objects. A checked item gets a yellow background on the
 * text field, and rows take alternating background colours.
 */
package com.quaritia.ddfkfv.ooppdf.wosldd

import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fh.transmit.guide.R
import com.quaritia.ddfkfv.ooppdf.vvgdbf.AccountItem

class AccountEditAdapter :
    BaseQuickAdapter<AccountItem, BaseViewHolder>(R.layout.guide_item_account_edit_view) {
    override fun convert(holder: BaseViewHolder, item: AccountItem) {
        // Holders are kept out of recycling, so a watcher added below stays with the row that
        // added it and is not carried over to a reused view.
        holder.setIsRecyclable(false)
        val checkBox = holder.getView<CheckBox>(R.id.guide_check_box_item_account_edit_view)
        checkBox.isChecked = item.isCheck
        holder.setText(R.id.guide_tv_item_account_edit_view, item.name)

        val editText = holder.getView<TextView>(R.id.guide_et_item_account_edit_view)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                val text = p0.toString().trim()
                // Only whole integers that fit in an Int are taken: " 42 " trims to 42 and is
                // stored, while "", "4a" or "99999999999" leave account unchanged.
                if (text.toIntOrNull() != null && item.account != text.toInt()) {
                    item.account = text.toInt()
                }
            }
        })

        holder.setText(R.id.guide_et_item_account_edit_view, item.account.toString())

        if (item.isCheck) {
            holder.setBackgroundResource(
                R.id.guide_et_item_account_edit_view,
                R.drawable.guide_yellow_bg
            )
        } else {
            // A resource id of 0 removes any earlier yellow background.
            holder.setBackgroundResource(
                R.id.guide_et_item_account_edit_view,
                0
            )
        }

        // Even positions (0, 2, …) get guide_item_bg_0 and odd ones get guide_item_bg_1.
        if (holder.adapterPosition % 2 == 0) {
            holder.setBackgroundResource(
                R.id.guide_ll_item_account_edit_view,
                R.color.guide_item_bg_0
            )
        } else {
            holder.setBackgroundResource(
                R.id.guide_ll_item_account_edit_view,
                R.color.guide_item_bg_1
            )
        }
    }
}
