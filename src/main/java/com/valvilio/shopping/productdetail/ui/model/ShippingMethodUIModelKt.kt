@file:JvmName("ShippingMethodUIModelKt")

package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.rakutenapi.model.ShippingMethod

/**
 * A missing name becomes an empty string. Missing domestic and international flags become false.
 */
fun ShippingMethod.toShippingMethodUIModel(): ShippingMethodUIModel {
    return ShippingMethodUIModel(
        shopMethodId = shopShippingMethodId,
        mallMethodId = shippingMethodId,
        name = name ?: "",
        isDomestic = (isDomestic ?: false),
        isInternational = (isIntl ?: false)
    )
}
