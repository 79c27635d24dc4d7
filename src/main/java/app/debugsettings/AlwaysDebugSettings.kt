/*
 * Debug settings variant that always shows the settings icon and the staging panel, and turns on
 * WebView contents debugging with no build check.
 */
package app.debugsettings

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.valvilio.shopping.App
import com.valvilio.shopping.R

public class AlwaysDebugSettings : DebugSettings() {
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
        // Runs after the base setup, so the tracker is already replaced when WebView debugging is
        // switched on.
        WebView.setWebContentsDebuggingEnabled(true)
    }
}
