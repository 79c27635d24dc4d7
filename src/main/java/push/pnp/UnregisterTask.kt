/*
 * Makes the owner ensure that the model's access token is unregistered, and returns null because
 * Void has no value.
 */
package push.pnp

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

internal class UnregisterTask(
    private val owner: PnpRegistrar,
    private val model: RegistrationModel
) : Callable<Void?> {
    override fun call(): Void? {
        owner.ensureUnregistered(model.accessToken)
        return null
    }
}
