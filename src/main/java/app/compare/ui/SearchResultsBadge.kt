/*
 * Shows an animated badge with the result count, driven by a three-way flag: VISIBLE shows it at
 * once, GONE hides it after autoHideDuration, and GONE_NOW hides it immediately. The local
 * isVisible state, not the flag itself, feeds AnimatedVisibility, so the delay can hold the badge
 * on screen after the flag has changed. The count is printed with the locale's number format but a
 * comma as grouping separator, then placed into a string resource template.
 */
package app.compare.ui

import com.valvilio.shopping.R
import P.D2_2
import R0.o_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.delay
import m0.w_2
import testtag.withTestTag
import w.y_2
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

/**
 * The delay used by the GONE branch before the badge hides.
 */
val autoHideDuration = 5.seconds

@Composable
fun showResultCountBadge(
    modifier: Modifier,
    countState: State<Int>,
    visibilityState: State<VisibilityFlag>,
    label: String?
) {
    // remember without keys keeps the first State objects passed in, so later calls with other
    // State instances are ignored, while value changes in the kept ones still recompose.
    val countState = remember { countState }
    val visibilityState = remember { visibilityState }
    // Seeded once from the flag at first composition.
    val isVisible = remember { mutableStateOf(visibilityState.value == VisibilityFlag.VISIBLE) }

    when {
        visibilityState.value == VisibilityFlag.VISIBLE && !isVisible.value -> {
            isVisible.value = true
        }

        // The effect stays alive only while this branch is composed; if the flag turns VISIBLE
        // before the delay ends, the branch leaves composition and the pending hide is cancelled.
        visibilityState.value == VisibilityFlag.GONE && isVisible.value -> {
            LaunchedEffect(Unit) {
                // Hides the badge once the delay has passed
                delay(autoHideDuration)
                isVisible.value = false
            }
        }

        // Skips the delay and hides the badge in the same recomposition.
        visibilityState.value == VisibilityFlag.GONE_NOW && isVisible.value -> {
            isVisible.value = false
        }
    }
    AnimatedVisibility(
        visible = isVisible.value,
        modifier = modifier,
        enter = y_2.b(),
        exit = y_2.c(),
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = OverlayColors.dimmedOverlay,
                    shape = RoundedCornerShape(Dimens.cornerRadius)
                ),
            verticalArrangement = D.b_2.b,
            horizontalAlignment = f0.b_2.a_2.m
        ) {
            // Formats the count with a comma as grouping separator
            val format = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
            // The getter returns a copy, so the changed symbols only take effect once they are
            // assigned back to the format.
            val decimalFormatSymbols = format.decimalFormatSymbols
            decimalFormatSymbols.groupingSeparator = ','
            format.decimalFormatSymbols = decimalFormatSymbols
            // With a default locale that groups by thousands, 1234567 becomes "1,234,567" even
            // where that locale would use another separator.
            val countText = format.format(BigDecimal(countState.value).toLong())
            D2_2.b(
                text = stringResource(
                    R.string.search_item_count_template_new,
                    countText,
                ),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall)
                    .withTestTag(label),
                style = TextStyle(
                    color = w_2.d,
                    fontSize = Dimens.titleSize,
                    fontWeight = o_2.b,
                    lineHeight = Dimens.subtitleSize,
                ),
            )
        }
    }
}
