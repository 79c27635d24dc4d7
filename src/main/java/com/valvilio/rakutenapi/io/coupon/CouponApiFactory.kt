/*
 * Gives callers the internal Retrofit-backed coupon client for a given base URL.
 */
package com.valvilio.rakutenapi.io.coupon

object CouponApiFactory {
    fun create(baseUrl: String): CouponApi {
        return CouponApiRetrofitImpl(baseUrl)
    }
}
