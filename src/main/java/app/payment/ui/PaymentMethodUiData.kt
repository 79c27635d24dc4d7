/*
 * Concrete payment method data; iconUrl is optional and defaults to null.
 */
package app.payment.ui

data class PaymentMethodUIData(
    override val id: String, override val name: String, override val description: String,
    val iconUrl: String? = null
) : PaymentMethodUiModel
