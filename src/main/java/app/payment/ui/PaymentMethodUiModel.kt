/*
 * Common read-only fields that every payment method UI model exposes.
 */
package app.payment.ui

interface PaymentMethodUiModel {
    val id: String
    val name: String
    val description: String
}
