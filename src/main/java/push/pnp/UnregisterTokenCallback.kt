/*
 * Given a non-null token, repeats the manager's m call with the stored onSuccess and onError. A
 * null token does nothing.
 */
package push.pnp

class UnregisterTokenCallback(
    private val onSuccess: () -> Unit,
    private val onError: Function1<Exception, Unit>?,
    private val rakutenPushManager: RakutenPushManager
) : Function1<String?, Unit> {
    override fun invoke(token: String?) {
        token?.let {
            rakutenPushManager.m(it, onSuccess, onError)
        }
    }
}
