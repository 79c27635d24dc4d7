/*
 * A background Callable that first updates the stored registration token, then passes the current
 * token to ensureUnregistered. Exceptions from either step propagate out of call.
 */
package push.pnp

import com.valvilio.tech.mobile.push.api.PnpException
import org.json.JSONException
import java.util.concurrent.Callable

class SaveTokenTask(
    private val ncClient: ncClient,
    private val currentToken: String
) : Callable<Void?> {
    @Throws(PnpException::class, JSONException::class)
    override fun call(): Void? {
        PushRegistrationStore.updateToken(ncClient.appContext)
        ncClient.ensureUnregistered(currentToken)
        return null
    }
}
