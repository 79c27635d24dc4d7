/*
 * Holds process-wide app state: the application context set by init, the default shared
 * preferences taken from it, and a member id. init must run before context or pref is read,
 * because the lateinit field throws until it is assigned.
 */
package tw.com.valvilio.rakuemon

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import tw.com.valvilio.rakuemon.utility.EnvConfig

object PickupApp {
    private lateinit var application: Context

    val context: Context
        get() = application

    val pref: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each read while the id is null records a non-fatal exception to Crashlytics and then returns
     * null.
     */
    var memberId: String? = null
        get() = field ?: run {
            FirebaseCrashlytics.getInstance().recordException(Exception("Pickup member id is null"))
            null
        }

    fun init(application: Application, isPrd: Boolean) {
        this.application = application
        EnvConfig.isPrd = isPrd
    }
}
