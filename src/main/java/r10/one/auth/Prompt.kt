package r10.one.auth

enum class Prompt(private val value: String) {
    /**
     * Prompt for re-authentication.
     */
    LOGIN("login"),

    /**
     * Prompt for user consent.
     */
    CONSENT("consent"),

    /**
     * Prompt user to select account.
     */
    SELECT_ACCOUNT("select_account"),

    /**
     * Do not display any prompts.
     */
    NONE("none");

    /**
     * Returns the wire value such as "select_account", not the constant name that parceling uses.
     */
    override fun toString(): String {
        return value
    }
}
