/*
 * Base class that gives each API client a Moshi instance able to map Kotlin classes through
 * reflection.
 */
package app.membership

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

abstract class BaseApiClient(staging: Boolean) {
    val client: Moshi = Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build()

}
