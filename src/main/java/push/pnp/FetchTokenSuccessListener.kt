/*
 * Caches a newly fetched FCM token under "fcm.current_token", where getCurrentToken reads it.
 */
package push.pnp

import com.google.android.gms.tasks.OnSuccessListener

internal class FetchTokenSuccessListener(
    private val registrar: PnpRegistrarBase
) : OnSuccessListener<String>{
    override fun onSuccess(fcmToken: String) {
        registrar.putString("fcm.current_token", fcmToken)
    }
}
