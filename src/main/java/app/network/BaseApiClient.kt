package app.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Base of the API clients: a Retrofit for [baseUrl] whose OkHttp client the subclass configures
 * and whose bodies its Moshi maps.
 */
abstract class BaseApiClient(private val baseUrl: String) {

    abstract fun createApi(): Moshi

    open fun configureBuilder(builder: OkHttpClient.Builder) {}

    fun buildRetrofit(): Retrofit {
        val builder = OkHttpClient.Builder()
        configureBuilder(builder)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(MoshiConverterFactory.create(createApi()))
            .build()
    }

    fun getClient(): Retrofit = buildRetrofit()
}
