/*
 * Copies each switch change into ShopSettings.displayAffiliateDebugToast and saves it through
 * DebugSettings under the same key name.
 */
package app.debugsettings

import android.widget.CompoundButton
import com.valvilio.shopping.ShopSettings

class AffiliateToastSwitchListener : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    ShopSettings.displayAffiliateDebugToast = isChecked
    DebugSettings.saveBoolean("displayAffiliateDebugToast", isChecked)
  }
}
