/*
 * A java.net CookieManager built on the given store and policy, adding nothing.
 */
package app.analytics3

import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

class PersistentCookieManager(
    store: CookieStore,
    policy: CookiePolicy
) : CookieManager(store, policy)
