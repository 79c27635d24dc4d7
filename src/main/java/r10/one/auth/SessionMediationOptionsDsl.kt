package r10.one.auth

import kotlin.DslMarker

/**
 * DSL Marker for use with [Session]
 */
@DslMarker
@Target(AnnotationTarget.CLASS)
public annotation class SessionMediationOptionsDsl
