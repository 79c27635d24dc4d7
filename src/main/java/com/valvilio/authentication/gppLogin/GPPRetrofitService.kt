/*
 * Builds a Retrofit instance on an OkHttp client from OkHttpClientUtils, with a base URL chosen by
 * isStg. The scalars converter delivers the login reply as a raw String, and init creates the
 * GPPAPIService proxy once.
 */
package com.valvilio.authentication.gppLogin

import com.valvilio.authentication.network.OkHttpClientUtils
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

internal class GPPRetrofitService(private val isStg: Boolean, private val userAgent: String) {
    val gppService: GPPAPIService

    private fun getRetrofit(): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(OkHttpClientUtils.createClient(isStg, userAgent).build())
                .baseUrl(if (isStg) "https://staging.loyalty.example" else "https://loyalty.example")
                .build()
    }

    init {
        val retrofit = getRetrofit()
        gppService = retrofit.create(GPPAPIService::class.java)
    }
}
