package r10.one.auth

/**
 * Every property is lateinit and has no default, so each one must be assigned inside the DSL block
 * before build is called.
 */
@SessionRequestDsl
public class ClientAssertionProviderBuilder {
    /**
     * the package name of the data provider
     */
    public lateinit var pkg: String

    /**
     * the fully qualified name of the target handler
     */
    public lateinit var cls: String

    /**
     * key/value arguments for the data provider
     */
    public lateinit var config: Map<String, String>

    /**
     * custom action for the request intent
     */
    public lateinit var reqAction: String

    /**
     * custom action for the response intent
     */
    public lateinit var resAction: String

    /**
     * the extra key used to store the key/value config data in the request intent
     */
    public lateinit var configExtraKey: String

    /**
     * the extra key used to store the client assertion / ID token in the response intent
     */
    public lateinit var clientAssertionExtraKey: String

    /**
     * Reading any property that was never assigned throws UninitializedPropertyAccessException
     * here, so a partly configured builder fails at build time.
     */
    public fun build(): ClientAssertionProvider = ClientAssertionProvider(
        pkg,
        cls,
        config,
        reqAction,
        resAction,
        configExtraKey,
        clientAssertionExtraKey
    )
}
