/*
 * Writes the switch state to ShopSettings.verboseLogging and nothing else; no DebugSettings save
 * is made.
 */
package app.debugsettings

import android.widget.CompoundButton
import com.valvilio.shopping.ShopSettings

class VerboseLoggingSwitchListener : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    ShopSettings.verboseLogging = isChecked
  }
}
