package r10.one.auth.rae

/**
 * A service artifact expiration setting.
 */
public enum class Expiration(private val value: String) {
    /**
     * The wire value differs from the constant name, so toString is overridden to return it.
     */
    ONE_HOUR("1Hour@Access");

    override fun toString(): String {
        return value
    }
}
