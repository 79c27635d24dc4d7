/*
 * Declares the coupon operation: a suspend call that takes auth values, a coupon code and service
 * identifiers and returns a Result holding a String.
 */
package com.valvilio.rakutenapi.io.coupon

import kotlinx.coroutines.CoroutineScope

interface CouponApi {
    suspend fun saveMemberCoupon(
        scope: CoroutineScope,
        token: String,
        clientId: String,
        couponCode:String,
        authAccessKey: String,
        authSystemId: Int,
        serviceId:Int,
        serviceKey: String,
        systemId:Int
    ): Result<String>
}
