/*
 * Refreshes a session under a telemetry span. It fetches new artifacts and requires a refresh
 * token in them. Then, holding the save mutex, it updates the in-memory refresh token and
 * refreshed time and saves both the metadata and the token as JSON.
 */
package r10.one.auth

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.sync.withLock
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.refreshToken
import r10.one.auth.internal.internalRefreshTokenRequest
import r10.one.auth.internal.openid.authorization.SystemClock
import r10.one.auth.telemetry.logToSpan

internal suspend fun SessionImpl.refreshWithSpan(span: Span) =
    span.makeCurrent().use {
        val update = artifacts(internalRefreshTokenRequest)
        val refreshToken = update.refreshToken
        // A missing refresh token fails before any state changes, so both the stored and the
        // in-memory session stay as they were.
        if (refreshToken == null) {
            throw InvalidSessionError(
                ErrorCode.IDIS0008,
                "Invalid artifact response (missing field: refresh token)"
            ).logToSpan(span)
        }
        // The lock keeps the in-memory update and both store writes together against other holders
        // of saveSessionMutex.
        saveSessionMutex.withLock {
            this.refreshToken = refreshToken
            sessionMetadata.updateRefreshedTime(SystemClock.INSTANCE)
            sessionStore.save(
                sessionMetadata.metadataKey(),
                JsonKeys.ignoreUnknownKeys.encodeToString(
                    SessionMetadata.serializer(),
                    sessionMetadata,
                ),
            )
            sessionStore.save(
                sessionMetadata.refreshTokenKey(),
                JsonKeys.ignoreUnknownKeys.encodeToString(
                    Token.serializer(),
                    refreshToken,
                ),
            )
            span.setStatus(
                StatusCode.OK
            )
        }
        Unit
    }
