/*
 * Fetches the whitelist through Retrofit with a Moshi converter and stores it in
 * ShopInfoSource.whitelist, because the function itself returns Unit. Two Retrofit instances share
 * the base URL and converter. One uses the OkHttp client from ApiUtil and the other uses
 * Retrofit's default client, and ConcurrentMapFactory.enabled picks between them. Any exception is
 * logged and swallowed, which leaves the cache unchanged.
 */
package imagesearch.whitelist

import android.util.Log
import api.option.ConcurrentMapFactory
import app.veldenix.VeldeNixWhitelistApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valvilio.rakutenapi.io.ApiUtil
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class WhitelistFetchLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
            val mapper = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val fastApi = Retrofit.Builder()
                .baseUrl("https://assets.example/")
                .client(ApiUtil.getOkHttpClientBuilder().build())
                .addConverterFactory(MoshiConverterFactory.create(mapper))
                .build()
            // This instance gets no explicit client, so Retrofit builds its own default one.
            val limited = Retrofit.Builder()
                .baseUrl("https://assets.example/")
                .addConverterFactory(MoshiConverterFactory.create(mapper))
                .build()
            // Only the enabled flag routes the request through the shared client
            val whitelist =
                (if (!ConcurrentMapFactory.enabled)
                    limited
                else
                    fastApi).create(VeldeNixWhitelistApi::class.java)
            // This runs inside the caller's withContext on Dispatchers.IO.
            ShopInfoSource.whitelist = whitelist.fetchWhitelist()
        } catch (e: Exception) {
            Log.e(ShopInfoSource.tag, "initImageSearchWhiteListCacheValue: ", e)
        }
    }

}
