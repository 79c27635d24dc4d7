/*
 * Ignores the result code and bundle; any result sent to this receiver makes the splash activity
 * request the location permission.
 */
package app.location

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.valvilio.shopping.applaunch.SplashActivity

class CategoryResultReceiver(
    val activity: SplashActivity,
    handler: Handler?,
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        activity.requestLocationPermission(activity)
    }
}
