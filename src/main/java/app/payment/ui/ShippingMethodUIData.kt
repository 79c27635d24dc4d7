/*
 * Shipping option model carrying the shared id, name and description plus three shipping flags.
 */
package app.payment.ui

data class ShippingMethodUIData(
    override val id: String,
    override val name: String,
    override val description: String,
    val isDomestic: Boolean,
    val isInternational: Boolean,
    val isCustomShipping: Boolean,
) : PaymentMethodUiModel
