/*
 * API client built on BaseApiClient that creates its TwappApi service lazily and adds a fixed
 * X-Client-Id header to each request through an interceptor.
 */
package app.newsletter.api

import app.network.BaseApiClient
import json.JsonMapper
import httpclient.ApiResponse
import httpclient.HttpClient
import httpclient.Interceptor
import httpchain.InterceptorChain

class TwappApiClient(baseUrl: String) : BaseApiClient(baseUrl) {

  private val clientId = "twapp-android"

  val apiService by lazy { createService(TwappApi::class.java) }

  override fun createApi() = JsonMapper.JsonMapperBuilder().build()

  override fun configureBuilder(builder: HttpClient.ClientBuilder) {
    builder.addInterceptor(object : Interceptor {
      override fun intercept(chain: InterceptorChain): ApiResponse {
        // Rebuilds the request with the client id header and passes it on down the chain.
        val newRequest = chain.request.newBuilder().header("X-Client-Id", clientId).build()
        return chain.proceed(newRequest)
      }
    })
  }
}
