package app.membership2

import app.membership.BaseApiClient
import httpclient.ClientConfigFactory
import kg.y_2

internal class MembershipApiClient(debug: Boolean, baseUrl: String) : BaseApiClient(debug) {

    val memberApi: ApiService = y_2.b_2()
        .apply {
            d.add(lg.a_2.c(client))
            // HTTP logging follows the debug flag passed to this client.
            b = uf.y_2(ClientConfigFactory.createClient(null, enableLog = debug))
            a(baseUrl)
        }
        .b()
        .b(ApiService::class.java)
}
