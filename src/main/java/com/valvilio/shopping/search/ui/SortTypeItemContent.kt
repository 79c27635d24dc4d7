/*
 * Draws one sort-option row: a small radio button, marked when this row's sort type equals the
 * pending choice, followed by the option's translated label.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R
import com.valvilio.shopping.search.filter.SortType

/**
 * This contains the sort type item content wrapped inside RowScope
 */
private class SortTypeItemContent(
    private val tempSortType: SortType,
    private val sortType: SortType,
){
    /**
     * Creates a UI item to display sort type row.
     */
    @Composable
    fun RowScope.Content() {
        // The row shows as selected only when its own sortType equals tempSortType; for any other
        // value the button uses the unselected color.
        val isOptionSelected = tempSortType == sortType
        // The positional arguments are the selected, unselected and disabled colors, so a matching
        // row is drawn in teal.
        val radioButtonColors = RadioButtonDefaults.colors(
            colorResource(id = R.color.rui_color_teal),
            colorResource(id = R.color.radio_button_unselected),
            colorResource(id = R.color.radio_button_unselected)
        )
        // A null onClick leaves the button display-only, so it takes no clicks of its own.
        RadioButton(
            selected = isOptionSelected,
            onClick = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .width(16.dp)
                .height(16.dp),
            colors = radioButtonColors
        )
        // The label comes from the sort type's own string resource, so it follows the device
        // language.
        Text(
            text = stringResource(id = sortType.translatedDisplayString),
            modifier = Modifier
                .padding(start = 10.dp)
                .align(Alignment.CenterVertically),
            color = colorResource(id = R.color.rui_tint_10),
            fontSize = 14.sp
        )
    }
}
