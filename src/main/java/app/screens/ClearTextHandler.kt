/*
 * Callback that empties the subtitle text, ignoring its argument, while the fragment still has an
 * activity.
 */
package app.screens

import com.valvilio.shopping.appsettings.CurrencySettingsFragment

class ClearTextHandler(val fragment: CurrencySettingsFragment) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        if (fragment.activity != null) {
            fragment.dataBinding.subtitleText.text = ""
        }
    }
}
