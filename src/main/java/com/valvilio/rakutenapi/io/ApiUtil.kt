package com.valvilio.rakutenapi.io

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Utility to get [OkHttpClient.Builder]
 */
object ApiUtil {

    // ================ Public ================

    /**
     * Returns a builder for the API's OkHttpClient to customize and create a new OkHttpClient.
     * You can customize it even further by adding a custom interceptor or as per your application's needs.
     */
    fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
}
