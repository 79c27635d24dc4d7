package jp.co.valvilio.api.globalmall

/**
 * Settings of the Taiwan API clients: the User-Agent every request sends.
 */
object TWAPIConfig {

    @JvmStatic
    var userAgent: String? = System.getProperty("http.agent")
}
