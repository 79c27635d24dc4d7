package r10.one.auth.rae

/**
 * @exclude
 */
@Target(AnnotationTarget.CLASS)
@DslMarker
annotation class ConfigurationDsl
