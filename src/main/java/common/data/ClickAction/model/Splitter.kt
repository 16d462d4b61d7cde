/*
 * A plain value holder whose plus adds fields pairwise. Example: principal 0.2 with interest 0.4,
 * plus principal 0.1 with interest 0.1, gives monthlyPayment 0.8, the combined period payment.
 */
package common.data.ClickAction.model

/**
 * One period of a repayment plan, in 万元. totalRepayment is what has been repaid up to and
 * including this period.
 */
class Splitter(
    private val principal: Double,
    private val interest: Double,
    private val totalRepayment: Double,
) {
    fun principal(): Double = principal

    fun interest(): Double = interest

    fun totalRepayment(): Double = totalRepayment

    fun monthlyPayment(): Double = principal + interest

    /** The same period of two loans repaid together. */
    operator fun plus(other: Splitter) =
        Splitter(principal + other.principal, interest + other.interest, totalRepayment + other.totalRepayment)
}
