package com.valvilio.shopping.productdetail.ui.model

import java.math.BigDecimal

/**
 * Represents a display object for installment object
 *
 * @param isEnable True if this installment option is enabled
 * @param term Maximum number of installment payments to be made within one year.
 * @param interestRate Annual interest rate in percentage.
 * It is set to 0 if it is a no interest installment payment
 * @param minPaymentAmount Minimum purchase amount of an item to be paid by installments.
 * It is set to 0 if there is no restriction on the minimum purchase amount.
 * @param maxPaymentAmount Maximum purchase amount of an item to be paid by installments.
 * It is set to 0 if there is no restriction on the maximum purchase amount.
 * @param issuerBanks An array of issuer banks
 */
data class InstallmentUIModel(
        val isEnable: Boolean,
        val term: Int,
        val interestRate: BigDecimal?,
        val minPaymentAmount: BigDecimal?,
        val maxPaymentAmount: BigDecimal?,
        val issuerBanks: List<IssuerBankUIModel>
)
