package push.pnp

import java.util.concurrent.Callable

/**
 * Task that stores the rp cookie and registers the device when needed.
 *
 * @property registrar PNP device registrar
 * @property cookie    rp cookie
 */
class RegisterCookieTask(
    private val registrar: PnpRegistrar,
    private val cookie: String?
) : Callable<Any> {
    /**
     * The cookie is stored first, even when null, so the saved value always reflects the latest
     * fetch.
     */
    override fun call() {
        registrar.apply {
            val token = currentToken
            val lastSavedRpCookie = cookie
            putPreference("rat.last_registered_rp_cookie", lastSavedRpCookie)

            // Re-registers only when already registered and no cookie came back.
            if (isAlreadyRegistered(
                    getPreference("fcm.last_registered_user_id"), token,
                    getPreference("fcm.last_registered_token")
                ) &&
                lastSavedRpCookie == null
            ) {
                registerDevice(
                    token, null, null, null
                )
            }
        }
    }
}
