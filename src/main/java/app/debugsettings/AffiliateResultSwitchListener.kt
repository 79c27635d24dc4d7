/*
 * Mirrors the switch into ShopSettings and DebugSettings; switching on also writes and saves a
 * fixed cookie filter, while switching off leaves the filter as it was.
 */
package app.debugsettings

import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import com.valvilio.shopping.ShopSettings

class AffiliateResultSwitchListener(
  val editText: EditText,
  val switchView: SwitchCompat,
) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    ShopSettings.displayAffiliateResult = isChecked
    DebugSettings.saveBoolean("displayAffiliateResult", isChecked)

    if (isChecked) {
      // Replace the cookie filter and save it
      val value = "af_gid,af_pr,_mall_uuid"
      // The text is set first so that saveCookieFilter, which receives the EditText, saves the new
      // list.
      editText.setText(value)
      DebugSettings.saveCookieFilter(editText)

      switchView.isChecked = true
    }
  }
}
