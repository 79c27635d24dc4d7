package tw.com.valvilio.rakuemon.utility

/**
 * Server addresses of the pickup module, production or staging by EnvConfig.isPrd. The system
 * property "pickup.server" points every one of them at another server (the local stand-in).
 */
object SettingUtils {
    private const val SERVER_PROPERTY = "pickup.server"

    private fun server(prd: String, stg: String): String =
        System.getProperty(SERVER_PROPERTY) ?: if (EnvConfig.isPrd) prd else stg

    @JvmStatic
    fun RAKUEMON_DOMAIN(): String = server("https://pickup.shop.example/", "https://stg-pickup.shop.example/")

    @JvmStatic
    fun MONKEYS_CARD_DOMAIN(): String = server("https://card.shop.example/", "https://stg-card.shop.example/")

    @JvmStatic
    fun getBaseUrl(): String = RAKUEMON_DOMAIN()

    @JvmStatic
    fun getImageBaseUrl(): String = server("https://image.shop.example/", "https://stg-image.shop.example/")
}
