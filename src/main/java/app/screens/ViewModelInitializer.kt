package app.screens

import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.appsettings.CurrencySettingsFragment

/**
 * A lambda class that initializes the [UserProfile] ViewModel for the CurrencySettingsFragment.
 */
class ViewModelInitializer(
    private val fragment: CurrencySettingsFragment
) : () -> UserProfile {

    /**
     * Uses the Activity as owner, so the UserProfile survives this fragment's view being
     * recreated. The Factory is used only when none exists yet.
     */
    override fun invoke(): UserProfile {
        // The ViewModel is scoped to the Activity, so it is created only once and
        // shared for as long as the Activity is alive.
        return ViewModelProvider(
            this@ViewModelInitializer.fragment.requireActivity(),
            CurrencySettingsFragment.Factory()
        )[UserProfile::class]
    }
}
