package app.payment.ui

/**
 * Which list a shopping guide row belongs to; its lower-cased name labels the row's icons.
 */
enum class ItemStyle { PAYMENT, SHIPPING }
