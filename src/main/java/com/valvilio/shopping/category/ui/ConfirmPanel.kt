/*
 * Draws a footer with a thin divider above two buttons that clear or commit the current category
 * choice. The panel holds no state: the caller passes the selected node in and gets callbacks
 * back, and each recomposition recomputes which buttons are enabled from selectedItem.
 */
package com.valvilio.shopping.category.ui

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
import com.valvilio.shopping.category.data.CategoryUiNode
import com.valvilio.shopping.common.ui.OptionButton
import com.valvilio.shopping.common.ui.getActiveStyleForConfirm
import com.valvilio.shopping.common.ui.getActiveStyleForDeselect
import com.valvilio.shopping.common.ui.getInactiveStyleForConfirm
import com.valvilio.shopping.common.ui.getInactiveStyleForDeselect

/**
 * With the defaults (no selection and no-op callbacks), both buttons show as disabled and ignore
 * taps.
 */
@Composable
fun ConfirmPanel(
    modifier: Modifier = Modifier,
    selectedItem: CategoryUiNode? = null,
    onDeselected: () -> Unit = {},
    onConfirmed: (CategoryUiNode) -> Unit = {},
    ) {
    // Confirm is enabled for any non-null selection, even a node that Deselect refuses. For
    // Deselect, a node whose data is null gives a null id, and null is not equal to "0", so that
    // node can still be deselected.
    val hasSelected = selectedItem != null
    // A node whose category id is "0" cannot be deselected
    val canDeselect = selectedItem != null && selectedItem.data?.id != "0"

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            color = colorResource(R.color.cat_divider_color),
            thickness = 1.dp,
            startIndent = 0.dp
        )
        // The background comes before the padding in the chain, so the padded area is also painted
        // white.
        Row(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The same flag is passed to the button's styling and to clickable, so the disabled
            // look and the blocked taps always match. weight(1f) on both buttons splits the row
            // evenly, and the 4dp inner paddings leave an 8dp gap between them.
            OptionButton(
                text = stringResource(R.string.category_de_select_button),
                enabled = canDeselect,
                activeStyle = getActiveStyleForDeselect(),
                inactiveStyle = getInactiveStyleForDeselect(),
                modifier = Modifier
                    .padding(end = 4.dp)
                    .weight(1f)
                    .clickable(
                        enabled = canDeselect,
                        onClick = { onDeselected() }
                    )
            )

            // The lambda checks selectedItem itself, because hasSelected alone does not let Kotlin
            // smart-cast the value to non-null for onConfirmed.
            OptionButton(
                text = stringResource(R.string.category_confirm_button),
                enabled = hasSelected,
                activeStyle = getActiveStyleForConfirm(),
                inactiveStyle = getInactiveStyleForConfirm(),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f)
                    .clickable(
                        enabled = hasSelected,
                        onClick = {
                            if (selectedItem != null)
                                onConfirmed(selectedItem)
                        }
                    )
            )
        }
    }
}
