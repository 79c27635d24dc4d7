/*
 * Supplies a Moshi instance for remote config parsing. It has an ISO 8601 date adapter, Kotlin
 * reflection support, and a date format adapter fixed to the GMT+8 zone.
 */
package app.remoteconfig

import json.DateAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import com.valvilio.shopping.common.remoteConfig.Iso8601DateJsonAdapter

import java.time.ZoneId

class MoshiProvider : () -> Moshi {
    override fun invoke(): Moshi {
        // Moshi asks adapters in the order they are added, so Iso8601DateJsonAdapter takes
        // precedence over DateAdapterFactory for any type both handle.
        return Moshi.Builder()
            .add(Iso8601DateJsonAdapter())
            .add(KotlinJsonAdapterFactory())
            .add(
                DateAdapterFactory(
                    DateFormatAdapter(
                        ZoneId.of("GMT+8")
                    )
                )
            )
            .build()
    }
}
