/*
 * Links a shown recommendation to its cached appear and click metrics.
 */
package app.recommend

data class TrackingData(val recommendResultId: String, val recommendClickId: String?)
