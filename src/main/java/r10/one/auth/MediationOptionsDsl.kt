/*
 * Marks DSL scopes so nested lambdas cannot implicitly call outer builder receivers.
 */
package r10.one.auth

@Target(AnnotationTarget.CLASS)
@DslMarker
annotation class MediationOptionsDsl
