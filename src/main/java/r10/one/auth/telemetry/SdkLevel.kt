/*
 * SDK level labels; toString returns the lowercase value rather than the constant name.
 */
package r10.one.auth.telemetry

enum class SdkLevel(private val level: String) {
    HIGH_LEVEL("high_level"),
    LOW_LEVEL("low_level"),
    ;

    override fun toString(): String {
        return level
    }

}
