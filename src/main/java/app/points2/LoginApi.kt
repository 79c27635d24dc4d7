/*
 * Retrofit GET to "login" that sends the encrypted token as a query parameter.
 */
package app.points2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LoginApi {
    @GET("login")
    suspend fun login(@Query("token") token: String): Response<String>?
}
