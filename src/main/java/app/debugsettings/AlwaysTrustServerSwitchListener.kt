/*
 * Each toggle, on or off, stores the state in ShopSettings and DebugSettings and then restarts the
 * app through AppHelper, so every change triggers a restart.
 */
package app.debugsettings

import android.widget.CompoundButton
import com.valvilio.shopping.App
import com.valvilio.shopping.ShopSettings
import app.bookmark2.AppHelper

class AlwaysTrustServerSwitchListener : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    ShopSettings.alwaysTrustServer = isChecked
    DebugSettings.saveBoolean("alwaysTrustServer", isChecked)
    AppHelper.restartApp(App.instance)
  }
}
