/*
 * Gives cookie and token aliases for the cached artifact property and the suspending
 * artifact(mediation) fetch.
 */
@file:JvmName("ArtifactProviderKt")

package r10.one.auth.providers

import r10.one.auth.Cookie
import r10.one.auth.Token
import r10.one.auth.session.SessionMediationOptions

const val SINGLE_RETRY_ATTEMPT_TIMEOUT_MS = 60_000L

val CookieProvider.cookie
    get() = artifact

/**
 * Inlined, so it returns artifact's Result unchanged.
 */
suspend inline fun CookieProvider.cookie(mediation: SessionMediationOptions) = artifact(mediation)

val TokenProvider.token
    get() = artifact

suspend inline fun TokenProvider.token(mediation: SessionMediationOptions) =
    artifact(mediation)
