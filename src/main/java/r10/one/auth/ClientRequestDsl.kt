/*
 * Declares a DSL marker annotation, allowed only on classes, that limits implicit receiver access
 * in nested builders.
 */
package r10.one.auth

@DslMarker
@Target(AnnotationTarget.CLASS)
public annotation class ClientRequestDsl
