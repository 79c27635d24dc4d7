/*
 * Holds the fallback fetch layouts that the recommend and search list loaders return when remote
 * values cannot be used.
 */
package app.remoteconfig

import com.valvilio.shopping.common.remoteConfig.RecommendConfigs
import com.valvilio.shopping.common.remoteConfig.SearchConfigs
import com.valvilio.shopping.common.remoteConfig.SourceConfig

object RemoteConfigDefaults {
    /**
     * One source, item, with count 30 and repeat 1.
     */
    val recommendDefaults = listOf(
        RecommendConfigs(
            listOf(
                SourceConfig(
                    source = "item",
                    count = 30,
                    repeat = 1
                )
            )
        )
    )
    /**
     * One source, gsp, with count 20 and repeat -1. SourceConfigHolder later exposes repeat as the
     * FetchRule limit.
     */
    val searchDefaults = listOf(
        SearchConfigs(
            listOf(
                SourceConfig(
                    source = "gsp",
                    count = 20,
                    repeat = -1
                )
            )
        )
    )

}
