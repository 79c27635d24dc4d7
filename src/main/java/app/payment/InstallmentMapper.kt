package app.payment

import com.valvilio.rakutenapi.model.Installment
import java.math.BigDecimal

internal fun Installment.toInstallmentUIModel(): InstallmentUIModel = InstallmentUIModel(
    isEnable = this.isEnable() ?: false,
    term = getTerm() ?: 0,
    interestRate = getInterestRate()?.let { BigDecimal(it) },
    minPaymentAmount = getMinPaymentAmount()?.let { BigDecimal(it) },
    maxPaymentAmount = getMaxPaymentAmount()?.let { BigDecimal(it) },
    issuerBanks = getIssuerBanks()?.map {
        IssuerBankUIModel(
            name = it.getName(),
            bankId = it.getBankId() ?: "",
            abbreviation = it.getAbbreviation() ?: ""
        )
    } ?: emptyList()
)
