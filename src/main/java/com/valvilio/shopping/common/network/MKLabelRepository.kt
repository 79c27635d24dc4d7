/*
 * Builds the network stack for the static content host. One Moshi instance decodes Date fields
 * with MKCampaignDateAdapter and other Kotlin classes by reflection, and two Retrofit instances on
 * the same base URL share it. APIEnvConfig.isDebug picks which instance is active, and
 * TeamSiteConfigService is created from that instance once, during construction.
 */
package com.valvilio.shopping.common.network

import com.valvilio.shopping.common.network.service.TeamSiteConfigService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import jp.co.valvilio.api.APIEnvConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MKLabelRepository {
    private val baseUrl: String
    private val moshi: Moshi
    private val retrofit: Retrofit
    private val okHttpRetrofit: Retrofit

    private var activeRetrofit: Retrofit
    val teamSiteConfigService: TeamSiteConfigService

    init {
        val moshiBuilder = Moshi.Builder()
        // Moshi consults adapters in the order they were added, so Date fields reach the campaign
        // adapter before the reflective factory sees them.
        moshiBuilder.add(Date::class.java, MKCampaignDateAdapter())
            .add(KotlinJsonAdapterFactory())
        moshi = moshiBuilder.build()

        baseUrl = "https://secure.static-content.example/"
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        // Staging client that skips the host name check
        okHttpRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .hostnameVerifier { hostname, session -> true }
                    .build()
            )
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        activeRetrofit = if (APIEnvConfig.isDebug) okHttpRetrofit else retrofit

        // The service is bound to the client here; reassigning activeRetrofit afterwards does not
        // change which client it uses.
        teamSiteConfigService = activeRetrofit.create(TeamSiteConfigService::class.java)
    }
}
