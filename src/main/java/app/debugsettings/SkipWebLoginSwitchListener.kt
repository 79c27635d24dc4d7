/*
 * Copies each switch change into ShopSettings.skipWebLogin and saves it through DebugSettings
 * under "skipWebLogin".
 */
package app.debugsettings

import android.widget.CompoundButton
import com.valvilio.shopping.ShopSettings

class SkipWebLoginSwitchListener : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    ShopSettings.skipWebLogin = isChecked
    DebugSettings.saveBoolean("skipWebLogin", isChecked)
  }
}
