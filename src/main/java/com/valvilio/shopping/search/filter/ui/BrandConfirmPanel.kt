/*
 * Draws the brand filter's bottom bar, which has a clear button and an apply button. The panel
 * holds no state of its own. The caller passes in the current selection and the initial one, and
 * gets taps back through onDeselected and onConfirmed. Both buttons' enabled states are worked out
 * again from those two lists on every recomposition.
 */
package com.valvilio.shopping.search.filter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.OptionButton
import com.valvilio.shopping.common.ui.getActiveStyleForConfirm
import com.valvilio.shopping.common.ui.getActiveStyleForDeselect
import com.valvilio.shopping.common.ui.getInactiveStyleForConfirm
import com.valvilio.shopping.common.ui.getInactiveStyleForDeselect
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.search.filter.data.BrandUiNode

@Composable
fun BrandConfirmPanel(
    modifier: Modifier = Modifier,
    initialSelectedBrand: List<BrandUiNode> = emptyList(),
    selectedItem: List<BrandUiNode> = emptyList(),
    onDeselected: () -> Unit = {},
    onConfirmed: (List<BrandUiNode>) -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Enabled while something is selected, or when an empty selection differs from the initial one
        val isConfirmButtonEnabled = selectedItem.isNotEmpty() ||
            selectedItem.sortedBy { it.brandId } != initialSelectedBrand.sortedBy { it.brandId }
        // This value drives only the clear button. That button is active and tappable just while
        // at least one brand is selected. The clearing itself is left to the caller's
        // onDeselected.
        val isChecked = selectedItem.isNotEmpty()

        Divider(
            color = RakutenColor.platinum,
            thickness = 1.dp
        )

        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The same flag feeds both clickable(enabled) and isActive. This keeps the button's
            // active style in step with whether taps reach the callback.
            OptionButton(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(1F)
                    .clickable(enabled = isChecked) {
                        onDeselected()
                    },
                text = stringResource(id = R.string.search_panel_common_clear),
                isActive = isChecked,
                activeStyle = getActiveStyleForDeselect(),
                inactiveStyle = getInactiveStyleForDeselect()
            )
            // For example, with initial [A] and an empty selection, the lists sorted by brandId
            // differ, so apply is enabled and sends an empty list. With both lists empty, apply
            // and clear are both disabled.
            OptionButton(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1F)
                    .clickable(enabled = isConfirmButtonEnabled) {
                        // Hands back the selectedItem list exactly as the caller passed it in.
                        onConfirmed(selectedItem)
                    },
                text = stringResource(id = R.string.search_panel_common_apply_n),
                isActive = isConfirmButtonEnabled,
                activeStyle = getActiveStyleForConfirm(),
                inactiveStyle = getInactiveStyleForConfirm()
            )
        }
    }
}
