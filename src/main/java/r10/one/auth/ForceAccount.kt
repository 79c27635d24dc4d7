/*
 * Enum whose toString returns its lowercase value, so ALWAYS prints "always".
 */
package r10.one.auth

@Suppress("unused")
enum class ForceAccount(private val value: String) {
    ALWAYS("always"),
    NEVER("never");

    override fun toString(): String {
        return value
    }
}
