/*
 * Shows the safe search toggle from the safe-search view model's dialogState flow, collected only
 * while the lifecycle is at least STARTED, and passes each new checked value to
 * fragment.toggleSafeSearch.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.ui.ToggleRow
import com.valvilio.shopping.appsettings.AppSettingFragment

@Composable
fun SafeSearchToggleContent(fragment: AppSettingFragment) {
    val isEnabled by fragment.safeSearchViewModel().dialogState.collectAsStateWithLifecycle()
    val onToggle = remember(fragment) {
        { enabled: Boolean -> fragment.toggleSafeSearch(enabled) }
    }
    ToggleRow(checked = isEnabled, onToggle = onToggle)
}
