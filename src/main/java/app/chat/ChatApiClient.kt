/*
 * Sets up the chat HTTP client. An interceptor adds an X-Client-Id header to every outgoing
 * request, and the ChatApi implementation is built lazily on the first getChatApi call through
 * DeferredAction.
 */
package app.chat

import app.network.BaseApiClient
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

internal class ChatApiClient : BaseApiClient(API_END_POINT) {

    private val clientId = "your-client-id"
    /**
     * Index 0 makes DeferredAction build ChatApi from this client's getClient(), once, on first
     * access.
     */
    private val chatApi = lazy(DeferredAction(this, 0))

    override fun createApi(): Moshi = Moshi.Builder().build()


    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder()
                with(request) {
                    header("X-Client-Id", clientId)
                }

                return chain.proceed(request.build())
            }
        })
    }

    fun getChatApi(): ChatApi = chatApi.value as ChatApi

    companion object {
        // The system property "chat.server" points the client at another server (the local stand-in).
        val API_END_POINT: String get() = System.getProperty("chat.server") ?: "https://merchant-chat.example"
    }
}
