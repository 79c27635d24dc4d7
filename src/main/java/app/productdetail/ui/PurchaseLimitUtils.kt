package app.productdetail.ui

import com.valvilio.shopping.productdetail.Quantity

/**
 * Returns true if the quantity is unlimited or its value is positive.
 */

fun Quantity.hasQuantityLimit(): Boolean {
    // A null unlimited flag counts as limited, and a null value counts as not positive.
    val isUnlimited = unlimited ?: false
    return isUnlimited || value?.let{ it > 0 } ?: false
}
