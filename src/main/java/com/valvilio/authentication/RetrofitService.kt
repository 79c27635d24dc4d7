package com.valvilio.authentication

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit

/**
 * Base of the SDK's Retrofit services: staging or production, and the Moshi instance their
 * converters use.
 */
abstract class RetrofitService(protected val isStg: Boolean) {
    abstract fun getRetrofit(): Retrofit

    fun getMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
