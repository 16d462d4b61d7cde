package app.data.modules.core

import java.io.Serializable

/**
 * One mortgage page's input as typed: amounts in 万元, rates in % a year, the term in years. The
 * business page fills the business pair, the provident page the provident pair, the combination
 * page both; a pair left empty is not part of the loan.
 */
data class LoanParams(
    val repayType: String,
    val businessAmount: String = "",
    val businessRate: String = "",
    val providentAmount: String = "",
    val providentRate: String = "",
    val years: String = "",
) : Serializable
