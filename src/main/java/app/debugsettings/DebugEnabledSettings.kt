/*
 * Shows the settings icon and binds the staging panel like the always-on variant, but enables
 * WebView contents debugging only when the running app has the debuggable flag.
 */
package app.debugsettings

import android.content.pm.ApplicationInfo
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.valvilio.shopping.App
import com.valvilio.shopping.R

public class DebugEnabledSettings : DebugSettings() {
    override fun showIcon(view: ImageView, clickListener: View.OnClickListener) {
        view.visibility = View.VISIBLE
        view.setImageResource(R.drawable.ic_stg_settings)
        view.setOnClickListener(clickListener)
    }

    override fun bindPanel(stagingSwitchContainer: View) {
        getPopulateStagingViews(stagingSwitchContainer)
    }

    override fun initialize(context: App) {
        super.initialize(context)
        // Masking the flags with FLAG_DEBUGGABLE gives a nonzero result exactly when that bit is
        // set.
        val isDebuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        if (isDebuggable != 0) {
            try {
                // Any exception here is swallowed, so initialize still completes.
                WebView.setWebContentsDebuggingEnabled(true)
            } catch (_: Exception) {
            }
        }
    }
}
