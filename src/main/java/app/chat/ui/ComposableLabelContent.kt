/*
 * Draws a sort label chosen by mode. Mode 0 is a relevance text and mode 1 is the price sort
 * options.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.compare.ui.PriceSortOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.R

@Composable
fun ComposableLabelContent(
    mode: Int,
    themeState: MutableState<Int>,
    selectedSortOrder: MutableState<SortType>
) {
    // Any mode other than 0 or 1 draws nothing.
    when (mode) {
        0 -> {
            val title = stringResource(R.string.search_sort_type_relevance)
            // Reading themeState.value here makes the text recompose when the state changes. A
            // value of 0 picks the darker gray.
            val textColor =
                if (themeState.value == 0) RakutenColor.charcoalGray else RakutenColor.spanishGray
            Text(
                text = title,
                color = textColor,
                fontSize = 14.sp,
                lineHeight = 18.sp,
            )
        }

        // The selection handler is remembered, so recompositions reuse one instance, and any pick
        // it receives is ignored.
        1 -> PriceSortOptions(
            selectedSortOrder.value,
            false,
            onSortTypeSelected = remember { NoOpItemHandler() },
        )
    }
}
