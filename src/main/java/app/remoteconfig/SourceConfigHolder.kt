/*
 * Adapts a remote SourceConfig to the paging FetchRule interface. Source, count and repeat are
 * copied once at construction and exposed as key, count and limit.
 */
package app.remoteconfig

import app.paging.FetchRule
import com.valvilio.shopping.common.remoteConfig.SourceConfig

class SourceConfigHolder(sourceConfig: SourceConfig) : FetchRule {
    private val source: String = sourceConfig.source
    private val sourceCount: Int = sourceConfig.count
    private val repeat: Int = sourceConfig.repeat

    override val key: String
        get() = source

    override val count: Int
        get() = sourceCount

    /**
     * repeat passes through unchanged as the limit, e.g. the search default's -1.
     */
    override val limit: Int
        get() = repeat
}
