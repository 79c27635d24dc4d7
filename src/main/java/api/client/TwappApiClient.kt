package api.client

import app.network.BaseApiClient
import Dc.E_2
import uf.Interceptor
import uf.OkHttpClient
import uf.Response
import zf.RealInterceptorChain

class TwappApiClient(baseUrl: String) : BaseApiClient(baseUrl) {
    private val clientId = "YOUR_CLIENT_ID"
    val okHttpClient = lazy { ServiceFactory(this) }

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        // Every request sent by this client carries the X-Client-Id header.
        builder.a(object : Interceptor {
            override fun a(chain: RealInterceptorChain): Response {
                val request = chain.e.c()
                request.d("X-Client-Id", clientId)
                // The header is set on a builder of the incoming request, and the rebuilt request
                // continues down the chain.
                return chain.b(request.b())
            }
        })
    }

    override fun createApi(): E_2 {
        val jsonMapperBuilder = E_2.a_2()
        return E_2(jsonMapperBuilder)
    }
}
