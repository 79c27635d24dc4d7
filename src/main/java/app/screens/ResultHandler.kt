package app.screens

import android.view.View
import androidx.fragment.app.Fragment
import app.errordialog.NetworkErrorHandler
import app.ui.BaseFragment
import com.valvilio.shopping.appsettings.CurrencySettingsFragment

class ResultHandler(val kind: Int, val fragment: Fragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // kind 0 expects a CurrencySettingsFragment. Any other kind expects a BaseFragment and an
        // Exception argument, or the casts throw.
        when (kind) {
            0 -> {
                // A detached fragment is skipped, so no view is touched after the Activity is
                // gone.
                if ((fragment as CurrencySettingsFragment).activity != null) {
                    fragment.dataBinding.iconView.visibility = when (value) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
            else -> {
                (fragment as BaseFragment).showError(NetworkErrorHandler(value as Exception))
            }
        }
    }
}
