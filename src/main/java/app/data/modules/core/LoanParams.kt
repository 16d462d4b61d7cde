package app.data.modules.core

import java.io.Serializable

/**
 * One mortgage page's input as typed: amounts in 万元, rates in % a year, carType the term in
 * years. The business page fills the business pair, the provident page carVls/carLaterest, the
 * combination page both; a pair left empty is not part of the loan.
 */
data class LoanParams(
    val repayType: String,
    val businessAmount: String = "",
    val businessRate: String = "",
    val carVls: String = "",
    val carLaterest: String = "",
    val carType: String = "",
) : Serializable
