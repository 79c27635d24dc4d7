package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.rakutenapi.model.Installment
import com.valvilio.rakutenapi.model.IssuerBank
import java.math.BigDecimal

/**
 * Converts the Installment data transfer object to the Installment UI object.
 */
fun Installment.toInstallmentUIModel(): InstallmentUIModel {
    // Missing flags default to off and a missing term to 0, but absent rates and amounts stay
    // null, so "not given" is kept apart from the 0 that means no restriction.
    return InstallmentUIModel(
            isEnable = this.isEnable ?: false,
            term = this.term ?: 0,
            interestRate = this.interestRate?.let { BigDecimal(it) },
            minPaymentAmount = this.minPaymentAmount?.let { BigDecimal(it) },
            maxPaymentAmount = this.maxPaymentAmount?.let { BigDecimal(it) },
            issuerBanks = this.issuerBanks?.map { it.toIssuerBankUIModel() } ?: emptyList()
    )
}

/**
 * Converts the IssuerBank data transfer object to the IssuerBank UI object.
 */
fun IssuerBank.toIssuerBankUIModel(): IssuerBankUIModel {
    // A missing bankId or abbreviation becomes an empty string, while name is passed through
    // unchanged.
    return IssuerBankUIModel(
            name = name,
            bankId = bankId ?: "",
            abbreviation = abbreviation ?: ""
    )
}
