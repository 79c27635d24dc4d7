/*
 * Holds a shop's shipping, payment and return settings plus its URL, id and privacy text, as
 * mutable nullable fields that start unset.
 */
package com.valvilio.shopping.shop

import jp.co.valvilio.api.globalmall.model.GMReturnPolicy
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod

/**
 * auxiliary model class for shop options
 */
internal class ShopOptionsModel {
    var shippingMethods: Array<GMShopShippingMethod>? = null
    var paymentMethods: Array<GMShopPaymentMethod>? = null
    var returnPolicy: GMReturnPolicy? = null
    var shopUrl: String? = null
    var shopId: String? = null
    var privacyPolicyContents: String? = null
}
