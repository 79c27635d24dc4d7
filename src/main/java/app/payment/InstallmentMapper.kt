/*
 * Maps an API Installment to its UI model. A missing flag, term, bank ID, abbreviation or bank
 * list becomes false, 0, an empty string or an empty list, while an absent rate or amount stays
 * null.
 */
package app.payment

import com.valvilio.rakutenapi.model.Installment
import java.math.BigDecimal

internal fun Installment.toInstallmentUIModel(): InstallmentUIModel = InstallmentUIModel(
    isEnable = this.isEnable ?: false,
    term = term ?: 0,
    interestRate = interestRate?.let { BigDecimal(it) },
    minPaymentAmount = minPaymentAmount?.let { BigDecimal(it) },
    maxPaymentAmount = maxPaymentAmount?.let { BigDecimal(it) },
    issuerBanks = issuerBanks?.map {
        IssuerBankUIModel(
            name = it.name,
            bankId = it.bankId ?: "",
            abbreviation = it.abbreviation ?: ""
        )
    } ?: emptyList()
)
