/*
 * Holds the private preferences that EventBroadcastReceiver writes and EventInfoBuilder reads;
 * each newEditor call wraps a fresh editor, whose changes take effect only after apply().
 */
package app.analytics3

import android.content.Context
import android.content.SharedPreferences

internal class InfoStore(context: Context) {

    internal class PrefsEditor(val editor: SharedPreferences.Editor)

    companion object {
        internal var instance: InfoStore? = null
    }

    val prefs: SharedPreferences = context.getSharedPreferences("com.valvilio.esd.sdk.analytics.externalInformation", Context.MODE_PRIVATE)

    fun newEditor(): PrefsEditor {
        return PrefsEditor(prefs.edit())
    }
}
