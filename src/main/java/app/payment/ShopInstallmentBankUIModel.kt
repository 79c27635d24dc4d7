/*
 * Describes an installment term with its interest rate and payment-amount limits.
 */
package app.payment

import java.math.BigDecimal

data class ShopInstallmentBankUIModel(
    val isEnable: Boolean = false,
    val term: Int,
    val interestRate: BigDecimal?,
    val minPaymentAmount: BigDecimal,
    val maxPaymentAmount: BigDecimal? = null
) {

    /**
     * Because it is declared in the body, equals, hashCode and copy ignore it.
     */
    val entries: ArrayList<Any> = arrayListOf()
}
