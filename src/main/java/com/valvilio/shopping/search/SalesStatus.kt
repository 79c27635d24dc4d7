package com.valvilio.shopping.search

/**
 * Only SOLD_OUT and UNAVAILABLE have a label in getStatusLabel; the rest map to null.
 */
enum class SalesStatus {
    SOLD_OUT,
    UNAVAILABLE,
    ON_SALE,
    BOGO, // Buy one get one
    FREE_SHIPPING,
    MIN_PURCHASE_FREE_SHIPPING,
    POINT,

    NONE
}
