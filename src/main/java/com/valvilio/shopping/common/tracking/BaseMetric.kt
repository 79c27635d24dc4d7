package com.valvilio.shopping.common.tracking

/**
 * Base Metrics
 */
interface BaseMetric {
    /**
     * Tracking data of this metric
     */
    val metrics: HashMap<String, Any>
}
