/*
 * Span names whose toString returns the stored string, so consumers see names such as
 * "network_token" rather than constant names like TOKENS. The network_ and logic_ prefixes split
 * the entries into two groups.
 */
package r10.one.auth.telemetry

enum class SpanNames(private val api: String) {
    OPENID_CONFIGURATION("network_openid_configuration"),
    DISCOVERY_CONFIGURATION("network_discovery_configuration"),
    AUTHORIZE_MEDIATION("network_authorize_mediation"),
    AUTHORIZE("network_authorize"),
    ENCRYPT_CREDENTIAL("network_encrypt_credential"),
    TOKENS("network_token"),
    REFRESH("network_refresh"),
    CAT_AUDIENCE_CONNECT("network_cat_backend_audience_connect"),
    CAT_OAUTH_TOKEN("network_cat_backend_oauth_token"),
    REVOKE("network_revoke"),
    NETWORK_REVOKE_TOKEN("network_revoke_token"),
    REFRESH_TOKEN("network_refresh_token"),
    ACCESS_TOKEN("network_access_token"),
    APIC_ACCESS_TOKEN("network_apic_access_token"),
    /**
     * Entries from here on use the logic_ prefix instead of network_.
     */
    SESSION("logic_session"),
    SESSION_HIGH_LEVEL("logic_session_high_level"),
    SESSION_ACTUALIZE("logic_session_actualize"),
    OBTAIN_SESSION_HIGH_LEVEL("logic_obtain_session_high_level"),
    OBTAIN_WITH_MEDIATION("logic_obtain_with_mediation"),
    SESSION_WITH_MEDIATION("logic_session_with_mediation"),
    ARTIFACTS_LOW_LEVEL("logic_artifacts_low_level"),
    PENDING_SESSION("logic_pending_session"),
    SIMPLE_ARTIFACT("logic_simple_artifact"),
    FRESH_ARTIFACT("logic_fresh_artifact"),
    INVALIDATE("logic_invalidate"),
    REFRESH_INTELLIGENTLY("logic_refresh_intelligently"),
    REFRESH_IN_BACKGROUND("logic_refresh_in_background"),
    REFRESH_IF_NEEDED("logic_refresh_if_needed"),
    REM_RETRIEVE_CREDENTIALS("logic_rem_retrieve_credentials"),
    ;

    /**
     * Because the string is returned, renaming a constant leaves trace names unchanged, while
     * editing a string changes the span name that consumers and any filters on it see.
     */
    override fun toString(): String {
        return api
    }
}
