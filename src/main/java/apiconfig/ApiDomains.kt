package apiconfig

/**
 * API gateway domains the app falls back to when remote config gives none.
 */
object ApiDomains {
    const val defaultApicDomain = "https://gateway.example"
}
