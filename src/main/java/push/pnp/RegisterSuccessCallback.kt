/*
 * On a successful PNP registration, saves the returned tag with the user id and logs it. It then
 * clears the owner's registering flag and passes the tag to the optional callback.
 */
package push.pnp

internal class RegisterSuccessCallback(
    private val owner: PnpRegistrar,
    private val userId: String,
    private val callback: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(tag: String) {
        owner.saveRegistration(tag, userId)
        owner.pushLogger.log("${Thread.currentThread()} : Device has registered at PNP.")
        owner.isRegistering = false
        callback?.invoke(tag)
    }
}
