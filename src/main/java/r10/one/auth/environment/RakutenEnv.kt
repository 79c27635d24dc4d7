/*
 * Builds the staging and production environments once, in the init block, each mapping specifier
 * names to a base URL and an audience name through two infix helpers. Both environments carry the
 * same two audiences but point them at different hosts.
 */
package r10.one.auth.environment

/**
 * This object defines the full production and staging environments of [RakutenAudiences]
 * for both the SDK's Authorization service, and the API Catalogue.
 *
 */
public object RakutenEnv {

    private const val APIC_STG_URL: String = "https://stg.gateway-api.example"
    private const val APIC_STG_AUD: String = "https://stg.api-catalogue.gateway-api.example"
    private const val APIC_PROD_URL: String = "https://gateway-api.example"
    private const val APIC_PROD_AUD: String = "https://prod.api-catalogue.gateway-api.example"

    public val STG: AuthorizationServiceEnvironment
    public val PROD: AuthorizationServiceEnvironment
    init {
        val apiCatalogue = RakutenAudiences.ApiCatalogue
        val apiCatalogueForRAE = RakutenAudiences.ApiCatalogueForRAE
        // ApiCatalogue gets an environment-specific audienceName, so in STG audience(ApiCatalogue)
        // yields audienceName APIC_STG_AUD with baseUrl APIC_STG_URL, while ApiCatalogueForRAE
        // keeps "apic_idsdk" as its audienceName.
        STG = RakutenEnvironment(
            name = "[STG] Example Staging Environment",
            authorizationServiceBaseUrl = "https://stg.login.auth.example",
            audiences = mapOf(
                apiCatalogue.name withBaseUrl APIC_STG_URL withEnvSpecificName APIC_STG_AUD,
                apiCatalogueForRAE.name withBaseUrl APIC_STG_URL
            )
        )
        PROD =  RakutenEnvironment(
            name = "[PROD] Example Production Environment",
            authorizationServiceBaseUrl = "https://login.auth.example",
            audiences = mapOf(
                apiCatalogue.name withBaseUrl APIC_PROD_URL withEnvSpecificName APIC_PROD_AUD,
                apiCatalogueForRAE.name withBaseUrl APIC_PROD_URL
            )
        )
    }

    /**
     * Produces a map entry keyed by this name, whose audienceName defaults to that same name until
     * withEnvSpecificName replaces it.
     */
    private infix fun String.withBaseUrl(baseUrl: String) =
        Pair(
            this,
            AudienceConfigurationModel(
                audienceName = this,
                baseUrl = baseUrl
            )
        )
    /**
     * Keeps the key unchanged and replaces only audienceName, so lookups still go by the specifier
     * name.
     */
    private infix fun Pair<String, AudienceConfigurationModel>.withEnvSpecificName(name: String) =
        Pair(
            this.first,
            this.second.copy(audienceName = name)
        )
}
