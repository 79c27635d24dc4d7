package app.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.compare.ui.PriceSortOptions
import app.compose.ComposeText
import app.compose.MutableState2
import app.search.filter.SearchSortOrder
import com.valvilio.shopping.R

@Composable
fun ComposableLabelContent(
    mode: Int,
    themeState: MutableState2<Int>,
    selectedSortOrder: MutableState2<SearchSortOrder>
) {
    // Mode 0 shows the title, mode 1 the options; any other value renders nothing.
    when (mode) {
        0 -> {
            val title = stringResource(R.string.price_sort)
            // Theme value 0 picks the dark text colour; every other value picks the dark-mode
            // colour.
            val textColorResource =
                if (themeState.value == 0) R.color.dark_text_color else R.color.dark_mode_text_color
            ComposeText(
                text = title,
                textColor = colorResource(textColorResource),
                textSize = 14.sp,
                lineHeight = 18.sp,
            )
        }

        1 -> PriceSortOptions(
            selectedSortOrder.value,
            false,
            onOptionSelected = remember { NoOpItemHandler() },
        )
    }
}
