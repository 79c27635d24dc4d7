package com.valvilio.rakutenapi.io.base

import com.valvilio.rakutenapi.APIEnvConfig
import com.valvilio.rakutenapi.io.ApiUtil
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * An abstract class for supporting Retrofit services.
 *
 * @param baseUrl base url actually specifies the environment.
 *
 * Any class extending it should override [retrofit] getter for configuring the implemented service.
 */
abstract class BaseRetrofitService(private val baseUrl: String): BaseAsync() {
    /**
     * Built lazily on first access, so the abstract getMoshi and configureHttpClient are not
     * called during superclass construction. The instance is built only once.
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy {
        val builder = Retrofit.Builder()
        builder.addConverterFactory(MoshiConverterFactory.create(getMoshi()))
        builder.baseUrl(baseUrl)
        builder.configureRetrofitBuilder()
        builder.build()
    }

    open val retrofit: Retrofit get() = retrofitLazy.value

    /**
     * Method to configure custom Retrofit builder.
     */
    fun Retrofit.Builder.configureRetrofitBuilder(){
        val httpBuilder = ApiUtil.getOkHttpClientBuilder()
        httpBuilder.addInterceptor(object:Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {

                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.NONE
                return logging.intercept(chain)
            }
        })

        // The proxy is set before configureHttpClient, so subclasses can override it.
        httpBuilder.proxy(APIEnvConfig.proxy)
        configureHttpClient(httpBuilder)

        // This is a network interceptor added after subclass setup, so it sees the request after
        // OkHttp adds its default User-Agent and replaces that header. The request is left
        // unchanged when userAgent is null.
        httpBuilder.addNetworkInterceptor(object :Interceptor{
            override fun intercept(chain: Interceptor.Chain): Response {

                val request=chain.request().newBuilder()
                APIEnvConfig.userAgent?.let {
                    request.removeHeader("User-Agent").addHeader("User-Agent", it)
                }
                return chain.proceed(request.build())
            }
        })

        client(httpBuilder.build())
    }

    /**
     * Method to provide Moshi configuration for custom serialization/deserialization.
     */
    abstract fun getMoshi(): Moshi

    /**
     * Method to configure custom OkHttp client.
     */
    abstract fun configureHttpClient(builder: OkHttpClient.Builder)
}
