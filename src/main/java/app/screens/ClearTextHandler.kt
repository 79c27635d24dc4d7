package app.screens

import com.valvilio.shopping.appsettings.PointsSettingsFragment

class ClearTextHandler(val fragment: PointsSettingsFragment) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        // The error value itself is ignored. Any failure just blanks the subtitle, unless the
        // fragment is detached.
        if (fragment.activity != null) {
            fragment.dataBinding.subtitleText.text = ""
        }
    }
}
