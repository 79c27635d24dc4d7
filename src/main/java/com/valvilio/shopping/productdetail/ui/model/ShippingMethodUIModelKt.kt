@file:JvmName("ShippingMethodUIModelKt")

package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.rakutenapi.model.ShippingMethod

/**
 * A missing name becomes an empty string. Missing availability and default flags become false.
 */
fun ShippingMethod.toShippingMethodUIModel(): ShippingMethodUIModel {
    return ShippingMethodUIModel(
        shopShippingMethodId = shopShippingMethodId,
        shippingMethodId = shippingMethodId,
        name = name ?: "",
        (isAvailable ?: false),
        (isDefault ?: false)
    )
}
