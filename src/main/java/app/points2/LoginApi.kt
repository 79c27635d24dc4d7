package app.points2

import kg.x_2
import ng.f_2
import ng.t_2

interface LoginApi {
    /**
     * ApcFetcher treats a null result as a failed attempt and retries once.
     */
    @f_2("login")
    suspend fun login(@t_2("token") token: String): x_2<String>?
}
