/*
 * Collects interceptor settings through a DSL: services blocks fill one shared map, keyed by
 * service id for jid entries and by cookie name otherwise, and build hands the context,
 * legacyCookieProvider, mediation and the map's values to AuthenticationInterceptorImpl.
 */
package r10.one.auth.web

import android.content.Context
import r10.one.auth.InvalidParameterError
import r10.one.auth.providers.LegacyCookieProvider
import r10.one.auth.session.SessionMediationOptions
import r10.one.auth.web.jid.InjectableWebService
import r10.one.auth.web.jid.JIDServiceBuilder
import r10.one.auth.web.jid.WebServiceBuilder

class AuthenticationInterceptorBuilder constructor(
    private val context: Context
) {
    inner class Services {

        operator fun invoke(block: Services.() -> Unit) {
            block.invoke(this)
        }

        /**
         * Registers a JID web service; requires [legacyCookieProvider] to be set.
         */
        @Deprecated(message = "Please refrain to use this API. Use custom instead.")
        @Throws(InvalidParameterError::class)
        fun jid(block: JIDServiceBuilder.() -> Unit) {
            val builder = JIDServiceBuilder()
            block.invoke(builder)
            val service = builder.build()
            // Checked at registration, so legacyCookieProvider must be assigned before calling
            // jid; a repeated serviceId silently replaces the earlier entry.
            if (legacyCookieProvider == null) throw IllegalArgumentException("legacyCookieProvider must be specified")
            jidWebServices[service.serviceId] = service
        }

        @Throws(InvalidParameterError::class)
        fun service(block: WebServiceBuilder.() -> Unit) {
            val builder = WebServiceBuilder()
            block.invoke(builder)
            val service = builder.build()
            // Registers the service once per cookie name; a name already taken by any entry,
            // including a jid service id, throws, and null providers register nothing.
            service.providers?.forEach { (cookieName, _) ->
                if (jidWebServices.containsKey(cookieName)) throw IllegalArgumentException("Cookie with name=$cookieName already exists!")
                jidWebServices[cookieName] = service
            }
        }
    }


    val services = Services()

    var legacyCookieProvider: LegacyCookieProvider? = null
    var mediation: SessionMediationOptions = SessionMediationOptions.NO_MEDIATION

    private val jidWebServices = mutableMapOf<String, InjectableWebService>()

    /**
     * A service with several cookie names appears once per name in the list.
     */
    internal fun build(): AuthenticationInterceptor =
        AuthenticationInterceptorImpl(
            context,
            legacyCookieProvider,
            jidWebServices.values.toList(),
            mediation
        )
}
