/*
 * Draws one sort-type option inside a Row: a 16 dp radio button, marked when the option equals the
 * current type, then the option's translated label. The button has no click handling of its own,
 * so whatever contains this row must react to taps.
 */
package app.compare.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.search.filter.SortType

@Composable
fun RowScope.DropdownItemContent(
    currentType: SortType,
    itemType: SortType,
) {
    val selected = currentType == itemType
    // onClick is null and enabled is false, so the button is only a marker. Both the button and
    // the label use alignByBaseline, which needs the RowScope receiver, so their text baselines
    // line up.
    RadioButton(
        selected = selected,
        onClick = null,
        modifier = Modifier
            .alignByBaseline()
            .width(16.dp)
            .height(16.dp),
        enabled = false,
        interactionSource = null,
        colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(2131100567),
            unselectedColor = colorResource(2131099811),
            disabledColor = colorResource(2131099811)
        )
    )
    // The label is looked up from the string resource id in itemType.translatedDisplayString, so
    // it follows the device language.
    Text(
        text = stringResource(itemType.translatedDisplayString),
        modifier = Modifier
            .padding(start = 10.dp)
            .alignByBaseline(),
        color = colorResource(2131100578),
        fontSize = Dimens.titleSize
    )
}
