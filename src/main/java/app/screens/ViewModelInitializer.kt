package app.screens

import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.appsettings.PointsSettingsFragment

/**
 * A lambda class that initializes the [UserProfile] ViewModel for the PointsSettingsFragment.
 */
class ViewModelInitializer(
    private val fragment: PointsSettingsFragment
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
            PointsSettingsFragment.Factory()
        )[UserProfile::class]
    }
}
