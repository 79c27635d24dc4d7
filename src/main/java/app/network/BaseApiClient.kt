package app.network

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.HttpException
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

    /** The Retrofit of this client, built on first use. */
    val retrofit: Retrofit by lazy { buildRetrofit() }

    /** The Retrofit service of [service] on this client. */
    fun <T : Any> getService(service: KClass<T>): T = retrofit.create(service.java)

    inline fun <reified T : Any> createClient(): T = retrofit.create(T::class.java)

    /**
     * Runs the call on the IO dispatcher; a failure comes back in the Result instead of being
     * thrown.
     */
    suspend fun <T> callApi(scope: CoroutineScope, call: suspend CoroutineScope.() -> T): Result<T> =
        runCatching { withContext(Dispatchers.IO) { call(scope) } }

    suspend fun <T> executeCall(scope: CoroutineScope, call: suspend CoroutineScope.() -> T): Result<T> =
        callApi(scope, call)

    /** Runs the call on the IO dispatcher and returns its body; a failure is thrown. */
    suspend fun <T> execute(call: suspend () -> T): T = withContext(Dispatchers.IO) { call() }

    /**
     * Runs the call in the background and reports to [callback] on the main thread: an HTTP error
     * with its status and error body, any other failure as it is.
     */
    fun <T> execute(call: suspend () -> T, callback: ResultCallback<T>) {
        GlobalScope.launch(Dispatchers.Main) {
            val result = runCatching { withContext(Dispatchers.IO) { call() } }
            result.onSuccess { callback.onSuccess(it) }.onFailure { error ->
                if (error is HttpException) {
                    callback.onHttpError(error.code(), error.response()?.errorBody()?.string() ?: "")
                } else {
                    callback.onError(error)
                }
            }
        }
    }
}
