/*
 * Receiver-style wrappers over Kotlin's checkNotNull, requireNotNull and require: check failures
 * throw IllegalStateException, require failures throw IllegalArgumentException, and messages are
 * built only on failure.
 */
package r10.one.auth.internal

internal inline fun <T: Any> T?.checkNotNull(lazyMessage: () -> String): T {
    return checkNotNull(this) { lazyMessage() }
}

internal inline fun String.requireNotEmpty(lazyMessage: () -> String): String {
    require(isNotEmpty()) { lazyMessage() }

    return this
}

internal inline fun <T: Any> T?.requireNotNull(lazyMessage: () -> String): T {
    return requireNotNull(this) { lazyMessage() }
}

internal inline fun String?.requireNotNullOrEmpty(lazyMessage: () -> String): String {
    requireNotNull(this) { lazyMessage() }
    require(isNotEmpty()) { lazyMessage() }

    return this
}
