/*
 * Opt-in marker: using a marked class, property or function without opting in is a compile error,
 * and the marker is kept in binaries.
 */
package r10.one.auth.telemetry

@RequiresOptIn(
    message = "This is an internal ID SDK API. " +
        "No compatibility or stability guarantees are provided. " +
        "Please do not use it in production code.",
    level = RequiresOptIn.Level.ERROR,
)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class InternalApi
