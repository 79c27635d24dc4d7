/*
 * A no-argument action that starts AppSettingActivity from the context given at construction.
 */
package app.notification.history

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.appsettings.AppSettingActivity

class OpenAppSettingsAction(private val context: Context): () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, AppSettingActivity::class.java))
    }
}
