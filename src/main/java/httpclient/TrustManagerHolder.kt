/*
 * Holds one shared TrustAllManager, which ClientConfigFactory passes both to the SSL context and
 * to the builder.
 */
package httpclient

internal object TrustManagerHolder {
    val trustAll = TrustAllManager()
}
