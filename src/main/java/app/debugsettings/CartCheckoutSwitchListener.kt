/*
 * Saves the switch state as "usingDebugCartCheckoutPath" through DebugSettings only; no
 * ShopSettings field is changed here.
 */
package app.debugsettings

import android.widget.CompoundButton

class CartCheckoutSwitchListener : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    DebugSettings.saveBoolean("usingDebugCartCheckoutPath", isChecked)
  }
}
