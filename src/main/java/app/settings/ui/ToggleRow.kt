/*
 * Fills SwitchRow with the safe search title and description. The checked state, toggle callback
 * and modifier are passed straight through, so the caller owns the state.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valvilio.shopping.R

@Composable
fun ToggleRow(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(R.string.app_setting_safe_search_title)
    val description = stringResource(R.string.app_setting_safe_search_description)
    SwitchRow(
        title = title,
        description = description,
        checked = checked,
        onCheckedChange = onToggle,
        modifier = modifier
    )
}
