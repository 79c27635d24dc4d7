package jp.co.valvilio.api.globalmall

/**
 * Settings of the Taiwan API clients: the User-Agent every request sends, and the hex AES key and
 * IV of the member id encryption, read from system properties (no value is built in).
 */
object TWAPIConfig {

    @JvmStatic
    var userAgent: String? = System.getProperty("http.agent")

    val ENCRYPT_KEY: String get() = System.getProperty("twapi.encrypt.key").orEmpty()

    val ENCRYPT_IV: String get() = System.getProperty("twapi.encrypt.iv").orEmpty()
}
