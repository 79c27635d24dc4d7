/*
 * Retrofit interface for reading a member's points balance in one currency, as a suspending call.
 */
package app.dratelor

import com.valvilio.rakutenapi.model.points.DrateLorGetResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PointsService {
    /**
     * The two arguments fill the path in order, e.g. m1 and TWD give /balance/m1/TWD; authToken is
     * sent as the Authorization header.
     */
    @GET("/balance/{memberId}/{currencyCode}")
    suspend fun fetchBalance(
        @Header("Authorization") authToken: String,
        @Path("memberId") memberId: String,
        @Path("currencyCode") currencyCode: String
    ): DrateLorGetResponse
}
