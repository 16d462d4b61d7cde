/*
 * Binds each period of a repayment schedule to a list row, showing its period number and four
 * amounts converted from 万元 to 元.
 */
package com.quaritia.ddfkfv.eerdfd

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fh.transmit.guide.R
import common.data.ClickAction.model.Splitter

/**
 * 还款计划列表适配器
 */
class RepaymentPlanAdapter : BaseQuickAdapter<Splitter, BaseViewHolder>(R.layout.item_repayment_plan) {

    /**
     * Called for each row being bound; holder.adapterPosition gives the row's place in the list.
     */
    override fun convert(holder: BaseViewHolder, item: Splitter) {
        // The period label is 1-based: adapter position 0 shows "第1期".
        holder.setText(2131231492, "第${holder.adapterPosition + 1}期")
        // Each amount is scaled by 10000 and shown with two decimals, e.g. 0.12345 becomes
        // "1234.50".
        holder.setText(2131231479, String.format("%.2f", item.principal() * 10000))
        // String.format uses the device's default locale, so some locales show a comma as the
        // decimal separator.
        holder.setText(2131231475, String.format("%.2f", item.interest() * 10000))
        holder.setText(2131231442, String.format("%.2f", item.totalRepayment() * 10000))
        holder.setText(2131231468, String.format("%.2f", item.monthlyPayment() * 10000))
    }
}
