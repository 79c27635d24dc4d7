/*
 * Computes the elapsed and remaining lifetime of an ExpiringArtifact from its millisecond issuedAt
 * and validUntil timestamps against the current clock. refreshIntelligently uses the seconds-left
 * check to choose how to refresh a Session, inside a telemetry span made current for the
 * coroutine.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.internal

import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import java.util.Date
import kotlinx.coroutines.withContext
import r10.one.auth.ExpiringArtifact
import r10.one.auth.Session
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.traceException

val ExpiringArtifact.issuedSecondsAgo: Long
    get() = (Date().time - issuedAt)
        .coerceAtLeast(0) / 1000

val ExpiringArtifact.secondsLeft: Long
    get() = (this.validUntil - Date().time)
        .coerceAtLeast(0) / 1000

val ExpiringArtifact.ttlPercentageLeft: Double
    get() {
        val ttlLeft: Long = validUntil - Date().time

        return if (ttlLeft <= 0) {
            0.0
        } else {
            val fullTtl: Long = validUntil - issuedAt

            // A zero or inverted lifetime returns 0.0 instead of dividing by zero.
            if (fullTtl <= 0) {
                0.0
            } else {
                // Example: issuedAt 1000, validUntil 11000 and now 8500 give 2500 * 100 / 10000 =
                // 25.0. A clock earlier than issuedAt could exceed 100, hence the cap.
                val percentage = ttlLeft * 100 / fullTtl.toDouble()

                percentage.coerceAtMost(100.0)
            }
        }
    }

/**
 * Checks if an [ExpiringArtifact] has [seconds] or more seconds left in it's lifespan.
 */
fun ExpiringArtifact.hasSecondsLeft(seconds: Long): Boolean {
    return this.secondsLeft >= seconds
}

/**
 * Checks if an [ExpiringArtifact] still has [percentage] or more TTL in it's lifespan.
 */
fun ExpiringArtifact.hasTtlPercentageLeft(percentage: Double): Boolean {
    // Any request of 100 or more returns false.
    return percentage < 100.0 && this.ttlPercentageLeft >= percentage
}

suspend fun Session.refreshIntelligently() {
    val refreshSpan = telemetryTracer.createSpan(
        SpanNames.REFRESH_INTELLIGENTLY, SdkLevel.LOW_LEVEL, easyId = idToken.subject
    )

    try {
        val currentCtx = Context.current().asContextElement()
        withContext(currentCtx) {
            refreshSpan.makeCurrent().use {
                when {
                    // 600 or more seconds left takes the background branch. Less, including
                    // expired, awaits refresh().
                    hasSecondsLeft(600) -> {
                        refreshSpan.addEvent("backgroundRefresh")
                        refreshInBackground()
                    }
                    else -> {
                        refreshSpan.addEvent("foregroundRefresh")
                        refresh()
                    }
                }

                refreshSpan.setStatus(StatusCode.OK)
            }
        }
    } catch (ex: Exception) {
        // The span records the failure and the result of traceException is thrown, while finally
        // ends the span on every path.
        throw ex.traceException(refreshSpan)
    } finally {
        refreshSpan.end()
    }
}
