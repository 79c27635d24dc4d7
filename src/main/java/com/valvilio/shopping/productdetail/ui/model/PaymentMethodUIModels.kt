@file:JvmName("PaymentMethodUIModelKt")

package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.rakutenapi.model.PaymentMethod

/**
 * Converts the PaymentMethod data transfer object to the PaymentMethodUIModel UI object.
 */
fun PaymentMethod.toPaymentMethodUIModel(): PaymentMethodUIModel {
    // Null installments stay null rather than becoming an empty list, unlike issuerBanks in the
    // installment mapping.
    return PaymentMethodUIModel(
            shopPaymentMethodId = shopPaymentMethodId,
            installments = installments?.map { it.toInstallmentUIModel() },
            type = type
    )
}
