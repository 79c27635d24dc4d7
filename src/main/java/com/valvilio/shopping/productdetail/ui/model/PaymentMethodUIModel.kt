package com.valvilio.shopping.productdetail.ui.model

/**
 * Represents a available payment method available for consumer to pay the amount for this item
 *
 * @param shopPaymentMethodId Unique way of making the payment.
 * @param installments Describes installment option if this payment method type supports installment payment
 * @param type Payment method type. [VISA, MASTERCARD, NP_AFTER_PAY]
 */
data class PaymentMethodUIModel(
        val shopPaymentMethodId: String?,
        val installments: List<InstallmentUIModel>?,
        val type: String?
)
