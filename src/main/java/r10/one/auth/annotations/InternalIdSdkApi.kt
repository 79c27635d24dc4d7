package r10.one.auth.annotations

/**
 * This annotation marks classes, functions or properties as internal ID SDK API.
 * No compatibility or stability guarantees are provided.
 */
@RequiresOptIn(
    "This is an internal ID SDK API. No compatibility or stability guarantees are provided. Please do not use it in production code.",
    level = RequiresOptIn.Level.ERROR
)
/**
 * Binary retention keeps the marker in compiled classes so opt-in is enforced for callers in other
 * modules; ERROR level makes unmarked use fail compilation.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.PROPERTY
)
annotation class InternalIdSdkApi
