/*
 * Marks DSL builders so nested lambdas cannot implicitly reach outer receivers.
 */
package r10.one.auth.apic

@Target(AnnotationTarget.CLASS)
@DslMarker
annotation class ConfigurationDsl
