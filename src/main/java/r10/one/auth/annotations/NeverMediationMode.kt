package r10.one.auth.annotations

/**
 * this annotation marks functions and properties whose mediation mode requires
 * application level error handling
 */
@RequiresOptIn(
    "WARNING! This mediation mode WILL CAUSE ERRORS! Application level error handling is required. Check https://confluence.example/x/5oydOgE for more info.",
    level = RequiresOptIn.Level.WARNING
)
/**
 * WARNING level lets callers still compile without opting in, but flags each use of the marked
 * function or property.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class NeverMediationMode
