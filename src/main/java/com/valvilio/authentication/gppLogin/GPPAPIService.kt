/*
 * Retrofit GET to the login path that sends the token as a query parameter and returns the raw
 * response.
 */
package com.valvilio.authentication.gppLogin

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface GPPAPIService {
    // Get apc cookie from GPP
    @GET("login")
    suspend fun loginWithToken(@Query("token") token: String): Response<String>?
}
