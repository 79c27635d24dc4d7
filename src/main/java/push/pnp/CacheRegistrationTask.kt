/*
 * Builds a RegistrationModel from the given token and user id plus the owner's client id, secret
 * and device token. It stores the model on the owner, persists it through RichPushStore, and then
 * returns the result of registering tags with setTags.
 */
package push.pnp

import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.util.concurrent.Callable

internal class CacheRegistrationTask(
    private val owner: PnpRegistrar,
    private val token: String,
    private val userId: String?
) : Callable<String> {
    override fun call(): String {
        // The access token is masked in this log line.
        owner.pushLogger.log(
            "${Thread.currentThread()} : cacheRequest() called with: accessToken = " +
                    "<hidden>, userId = $userId, options = null "
        )

        owner.pushLogger.log("registrationModel = ${owner.registrationModel}")
        owner.registrationModel = RegistrationModel(
            token, owner.clientId, owner.clientSecret, userId, owner.deviceToken(), null
        )
        owner.pushLogger.log("registrationModel = ${owner.registrationModel}")

        // The value is read back from a mutable property of owner, so Kotlin cannot smart-cast it
        // and a null check is still needed.
        owner.registrationModel?.let {
            RichPushStore.saveRegistrationModel(owner.context, it)
        }

        return owner.setTags(token, userId, null)
    }
}
