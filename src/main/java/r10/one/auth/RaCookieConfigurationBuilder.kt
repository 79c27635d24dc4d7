package r10.one.auth

@ArtifactRequestDsl
public class RaCookieConfigurationBuilder {

    /**
     * Identifier of the service that can be accessed using the RA cookie.
     */
    public lateinit var service: String

    /**
     * Throws UninitializedPropertyAccessException when service was never assigned before building.
     */
    internal fun build() = RaCookieConfiguration(
        service = service
    )
}
