/*
 * A function that returns the WebViewCookieSyncer given at construction on every call.
 */
package app.analytics3

internal class ValueLambda(private val instance: WebViewCookieSyncer) : Function0<WebViewCookieSyncer> {

    override fun invoke(): WebViewCookieSyncer {
        val result = instance

        return result
    }
}
