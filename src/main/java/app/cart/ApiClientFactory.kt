/*
 * Builds a cart API client for the remote-config API domain, returned untyped.
 */
package app.cart

import app.remoteconfig.RemoteConfigManager
import cart.remote.CartApiClient

class ApiClientFactory : () -> Any {
    override fun invoke(): Any = CartApiClient(RemoteConfigManager.apicDomain)
}
