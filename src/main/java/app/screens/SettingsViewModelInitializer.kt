package app.screens

import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.appsettings.BottomActions

/**
 * A lambda class that initializes the [UserProfile] ViewModel for the AccountSettingsFragment.
 */
class SettingsViewModelInitializer(
    private val fragment: BottomActions
) : () -> UserProfile {

    /**
     * Because the owner is the Activity, this fragment gets the same UserProfile instance as other
     * fragments of that Activity using this owner. The Factory is only used the first time.
     */
    override fun invoke(): UserProfile {
        // The ViewModel is scoped to the Activity, so it is created only once and
        // shared for as long as the Activity is alive.
        return ViewModelProvider(
            this@SettingsViewModelInitializer.fragment.requireActivity(),
            BottomActions.Factory()
        )[UserProfile::class]
    }
}
