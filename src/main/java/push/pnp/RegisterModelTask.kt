/*
 * Registers tags for a RegistrationModel by passing its access token, user identifier and options
 * to setTags, and returns that result.
 */
package push.pnp

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

internal class RegisterModelTask(
    private val owner: PnpRegistrar,
    private val model: RegistrationModel
) : Callable<String> {

    override fun call(): String {
        return owner.setTags(model.accessToken, model.userIdentifier, model.options)
    }
}
