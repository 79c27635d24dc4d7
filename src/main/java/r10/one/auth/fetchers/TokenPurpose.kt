package r10.one.auth.fetchers

/**
 * A token purpose denotes the use for which it is being obtained.
 */
enum class TokenPurpose {
    /** Represents an access token (oidc generally) */
    ACCESS,
    /** Represents an exchange token (CAT generally) */
    EXCHANGE,
}
