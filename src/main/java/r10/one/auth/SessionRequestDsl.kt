/*
 * Keeps nested builder blocks from implicitly calling an outer builder's members.
 */
package r10.one.auth

@Target(AnnotationTarget.CLASS)
@DslMarker annotation class SessionRequestDsl
