/*
 * Copies each switch change into ShopSettings.displayCookieDebugIcon and saves the same value
 * through DebugSettings under "displayCookieDebugIcon".
 */
package app.debugsettings

import android.widget.CompoundButton
import com.valvilio.shopping.ShopSettings

class CookieDebugIconSwitchListener() : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    ShopSettings.displayCookieDebugIcon = isChecked
    DebugSettings.saveBoolean("displayCookieDebugIcon", isChecked)
  }
}
