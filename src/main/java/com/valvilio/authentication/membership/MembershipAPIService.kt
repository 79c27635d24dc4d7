/*
 * Declares the two coroutine Retrofit calls of the membership API, exchanging a token for an
 * access token and fetching a member profile, each sending caller-supplied headers.
 */
package com.valvilio.authentication.membership

import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.membership.models.TokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MembershipAPIService {

  /**
   * Sends exchange_token as a form field while grant_type travels in the query string, defaulting
   * to "exchange_token".
   */
  @FormUrlEncoded
  @POST("twichibaapp/member/token")
  suspend fun getAuthToken(
    @HeaderMap headers: Map<String, String?>,
    @Query("grant_type") grantType: String = "exchange_token",
    @Field("exchange_token") exchangeToken: String
  ): TokenResponse

  /**
   * The uuid argument is substituted into the path.
   */
  @GET("twichibaapp/members/{uuid}/profile")
  suspend fun getMemberProfile(
    @HeaderMap headers: Map<String, String?>,
    @Path("uuid") uuid: String
  ): MemberProfileResponse
}
