/*
 * Builds a client from the configured URL and keeps a cache.
 */
package app.api

import uf.q_2
import uf.u_2

class ApiClient constructor(
    api: ApiConfig
) {
    val client: u_2.a_2 = u_2.a_2().apply {
        f(null, api.url)
    }.c().f()

    val cache: q_2.a_2 = q_2.a_2(0)
}
