/*
 * Lays out one clickable option per sort type inside a flow row, each as a padded row holding a
 * radio button and a text label. An option counts as selected when its sort type equals the
 * selected value. Clicking the row runs a DispatchAction built from the reset and sort callbacks.
 * The radio button itself is disabled, so the row's selectable modifier carries the click.
 */
package app.brands.list

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brands.model.SortType
import app.shop.compose.optionalTestTag
import app.ui.style.ColorPalette
import kotlin.enums.EnumEntries

class BrandSortRow(
    private val sortTypes: EnumEntries<SortType>,
    private val firstLabel: String,
    private val secondLabel: String,
    private val selected: Any?,
    private val onReset: (Any?) -> Unit,
    private val onSortChanged: (SortType) -> Unit
) {

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun FlowRowScope.Content() {

        for (sortType in sortTypes) {

            val padding     = androidx.compose.foundation.layout.h_2.q(Modifier, 3)
            val horizontalPadding = padding.padding(end = 16.dp).padding(vertical = 12.dp)
            // Only ordinals 0 and 1 have labels, and these become the test tags. Any further
            // SortType entry throws NoWhenBranchMatchedException during composition.
            val labelId     = when (sortType.ordinal) {
                0 -> firstLabel
                1 -> secondLabel
                else -> throw NoWhenBranchMatchedException()
            }
            val tagged      = horizontalPadding.optionalTestTag(labelId)
            // selected is typed Any?, so this is a plain equality check: a null or non-SortType
            // value leaves every option unselected.
            val isSelected  = sortType == selected
            // Keyed on both callbacks and the sort type, so each option keeps its own action until
            // one of them changes.
            val onClick     = remember(onReset, sortType, onSortChanged) {
                DispatchAction(onReset, sortType, onSortChanged)
            }
            val clickable   = tagged.selectable(selected = isSelected, onClick = onClick)
            Row(modifier = clickable) {
                val alignment = androidx.compose.foundation.layout.h_2.i(Modifier, 16.dp)
                    .align(Alignment.CenterVertically)
                val colors    = BrandChipColors()
                val radioSelected = sortType == selected
                val toggle    = remember(onReset, sortType, onSortChanged) {
                    SortRadioAction(onReset, sortType, onSortChanged)
                }
                // With enabled set to false the button takes no clicks itself. BrandChipColors
                // ignores enabled, so the button still shows the selected and unselected colors.
                RadioButton(
                    selected = radioSelected,
                    onClick = toggle,
                    modifier = alignment,
                    enabled = false,
                    interactionSource = null,
                    colors = colors,
                )
                Text(
                    text = stringResource(sortType.text),
                    modifier = androidx.compose.foundation.layout.e_2.a(
                        androidx.compose.foundation.layout.h_2.q(Modifier, 3).padding(start = 4.dp),
                        -1
                    ),
                    color = ColorPalette.Palette09,
                    fontSize = 14.sp,
                    fontWeight = R0.o_2.f,
                    maxLines = 1,
                )
            }
        }
    }
}
