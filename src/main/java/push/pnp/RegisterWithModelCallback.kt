/*
 * After registration from a RegistrationModel succeeds, saves the tag under the model's user id.
 * It then checks the deny type in the background and reports its pushtype, or an empty string if
 * the check fails.
 */
package push.pnp

import com.valvilio.tech.mobile.push.model.RegistrationModel

internal class RegisterWithModelCallback(
    private val owner: PnpRegistrar,
    private val model: RegistrationModel,
    private val callback: ResultCallback
) : (String) -> Unit {
    override fun invoke(tag: String) {
        val userId = model.userIdentifier
        owner.saveRegistration(tag, userId)

        BackgroundTasks.runInBackground(
            CheckDenyTypeTask(
                owner,
                model.accessToken
            ), TokenResultCallback(owner, callback),
            TokenEmptyCallback(owner, callback)
        )
    }
}
