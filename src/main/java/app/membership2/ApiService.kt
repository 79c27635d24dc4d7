/*
 * Declares the Retrofit endpoints for trading an exchange token for a member access token and for
 * loading a member profile by UUID. Callers supply every header on each call through a header map.
 */
package app.membership2

import com.valvilio.authentication.membership.models.MemberProfileResponse
import com.valvilio.authentication.membership.models.TokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApiService {

    /**
     * This is a form-encoded POST. grant_type goes in the query string and exchange_token goes in
     * the body.
     */
    @FormUrlEncoded
    @POST("twichibaapp/member/token")
    suspend fun requestToken(
        @HeaderMap headers: Map<String, String>,
        @Query("grant_type") grantType: String,
        @Field("exchange_token") exchangeToken: String
    ): TokenResponse?

    @GET("twichibaapp/members/{uuid}/profile")
    suspend fun fetchMemberProfile(
        @HeaderMap headers: Map<String, String>,
        @Path("uuid") uuid: String
    ): MemberProfileResponse?
}
