/*
 * Defines a default token lifetime, counted in seconds and visible only inside this file.
 */
package r10.one.auth.apic

/**
 * 5 * 60 gives 300 seconds, or five minutes, and the L suffix makes the value a Long.
 */
private const val DEFAULT_TOKEN_TTL_SECONDS = 5 * 60L
