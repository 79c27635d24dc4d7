package push.pnp

import java.net.HttpCookie

/**
 * Handler for successful request to get rp cookie from analytics.
 *
 * @property target PNP device target
 */
class CookieSuccessHandler(
    private val target: PushDeviceTarget
) : (HttpCookie?) -> Unit {
    override fun invoke(cookie: HttpCookie?) {
        // Without a holder the cookie is dropped and no registration work starts.
        target.holder?.run {
            // A null cookie passes on as null, which RegisterCookieTask stores.
            val value: String? = cookie?.value
            BackgroundTasks.runInBackground(
                RegisterCookieTask(registrar, value),
                RegistrationSuccessHandler(registrar), RegistrationErrorHandler(registrar)
            )
        }
    }
}
