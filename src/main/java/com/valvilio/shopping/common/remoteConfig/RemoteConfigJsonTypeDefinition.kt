package com.valvilio.shopping.common.remoteConfig

import com.valvilio.shopping.common.list.MultiDataSourceConfig

/**
 * Converts a SourceConfig (one entry of a RecommendConfigs list) to a MultiDataSourceConfig.
 */
fun SourceConfig.toMultiDataSourceConfig(): MultiDataSourceConfig {
    // Fields are read once when the config is created; a missing source becomes empty, and a
    // missing count or repeat becomes zero.
    return object : MultiDataSourceConfig {
        override val displaySource: String = source ?: ""

        override val displayCount: Int = count ?: 0

        override val displayRepeat: Int = repeat ?: 0
    }
}
