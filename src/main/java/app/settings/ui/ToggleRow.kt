package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun ToggleRow(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Title and description are fixed resources, so only the checked state and callback vary per
    // use.
    val title = stringResource(2131886819)
    val description = stringResource(2131886829)
    SwitchRow(
        title = title,
        description = description,
        checked = checked,
        onCheckedChange = onToggle,
        modifier = modifier
    )
}
