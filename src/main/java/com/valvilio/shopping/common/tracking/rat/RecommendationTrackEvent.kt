/*
 * Lists recommendation tracking events, each paired with a pgn string.
 */
package com.valvilio.shopping.common.tracking.rat

enum class RecommendationTrackEvent(val pgn: String) {
    Recommendation("recommendation")
}
