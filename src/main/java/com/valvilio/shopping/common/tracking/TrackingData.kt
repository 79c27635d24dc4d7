/*
 * Pairs a metric with a mutable flag recording whether it was sent.
 */
package com.valvilio.shopping.common.tracking

data class TrackingData(
    var data: BaseMetric,
    var isSent: Boolean = false
)
