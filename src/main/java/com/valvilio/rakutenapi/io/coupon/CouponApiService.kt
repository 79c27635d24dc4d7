/*
 * Retrofit declaration of the coupon GET endpoint: the token and client id go out as the
 * Authorization and x-client-id headers, the other values as query parameters, and the response
 * body comes back as a String.
 */
package com.valvilio.rakutenapi.io.coupon

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface CouponApiService {
  @GET("twichibaapp/v1/coupon-service/get-member-coupon-xml")
  suspend fun getMemberCoupon(
      @Header("Authorization") token:String,
      @Header("x-client-id") clientId:String,
      @Query("couponCode") couponCode:String,
      @Query("authAccessKey") authAccessKey:String,
      @Query("authSystemId") authSystemId:Int,
      @Query("serviceId") serviceId:Int,
      @Query("serviceKey") serviceKey:String,
      @Query("systemId") systemId:Int):String
}
