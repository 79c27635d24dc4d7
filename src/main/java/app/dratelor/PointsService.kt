package app.dratelor

import com.valvilio.rakutenapi.model.points.DrateLorGetResponse

import httpapi.GetRequest
import httpapi.HeaderParam
import httpapi.PathParam

interface PointsService {
    /**
     * Both path segments are filled from the arguments; the caller supplies the full Authorization
     * header value.
     */
    @GetRequest("/balance/{memberId}/{currencyCode}")
    suspend fun fetchBalance(
        @HeaderParam("Authorization") authToken: String,
        @PathParam("memberId") memberId: String,
        @PathParam("currencyCode") currencyCode: String
    ): DrateLorGetResponse
}
