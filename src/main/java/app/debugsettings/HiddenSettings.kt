/*
 * Variant that hides both the settings icon and the staging panel; it keeps the base initialize,
 * so the tracker is still set.
 */
package app.debugsettings

import android.view.View
import android.widget.ImageView

public class HiddenSettings : DebugSettings() {
    override fun showIcon(view: ImageView, clickListener: View.OnClickListener) {
        view.visibility = View.GONE
    }

    override fun bindPanel(stagingSwitchContainer: View) {
        stagingSwitchContainer?.visibility = View.GONE
    }
}
