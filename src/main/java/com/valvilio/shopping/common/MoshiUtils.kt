/*
 * Creates Moshi instances that use reflection-based Kotlin adapters. Callers can use
 * createMoshiBuilder to add their own adapters before building.
 */
package com.valvilio.shopping.common

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiUtils {
    fun createMoshiBuilder(): Moshi.Builder = Moshi.Builder().add(KotlinJsonAdapterFactory())

    fun createMoshi(): Moshi {
        return requireNotNull(createMoshiBuilder().build())
    }
}
