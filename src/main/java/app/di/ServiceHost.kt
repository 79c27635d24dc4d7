package app.di

import Dc.E_2
import app.network.BaseApiClient
import uf.v_2
import uf.y_2
import zf.g_2

class ServiceHost(baseUrl: String) : BaseApiClient(baseUrl) {
    override fun createApi(): E_2 = E_2(E_2.a_2())
    override fun configureBuilder(builder: y_2.a_2) {
        builder.a(object: v_2 {
            override fun a(chain: g_2): uf.E_2 {
                // clientId is read each time a request passes through, not when this interceptor
                // is created.
                val requestBuilder = chain.e.c()
                // Every request built by this client carries this header.
                requestBuilder.d("X-Client-Id", clientId)
                return chain.b(requestBuilder.b())
            }
        })
    }
    val clientId : String = "YOUR_CLIENT_ID"
    val serviceLazy: Lazy<Any?> = lazy{ createService( clientId)}
}
