/*
 * Lays out a scrollable white filter panel with a header row, a divider, and either a wrapping row
 * of chips or a hint text. FlowRow hands its content to FlowMeasurePolicy, which does the row
 * wrapping. TagSection builds one chip per label. It passes the caller's onSelect and onDelete
 * callbacks to every chip, and onReset to the header icon.
 */
package app.compare.ui

import com.valvilio.shopping.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import app.ui.style.FilledIconStyle
import unnamed.Chip
import unnamed.ChipInfo

/**
 * Spacings are in dp. They are turned into pixels, truncated to whole numbers, inside the measure
 * policy.
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Float = 6f,
    verticalSpacing: Float = 8f,
    maxLines: Int = 17,
    content: @Composable () -> Unit
) {
    // Keying remember on these values creates a new policy only when one of them changes, so
    // recompositions reuse the same instance.
    val measurePolicy = remember(verticalSpacing, horizontalSpacing, maxLines) { FlowMeasurePolicy(verticalSpacing, horizontalSpacing) }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * An empty labels list hides the reset icon and shows the hint text instead of chips.
 */
@Composable
fun TagSection(modifier: Modifier = Modifier, labels: List<String>, title: String, testTag: String, onSelect: (ChipInfo) -> Unit, onDelete: (ChipInfo) -> Unit, onReset: () -> Unit, width: Int = LocalConfiguration.current.screenWidthDp - 80) {
    // Background is applied before padding, so the padded margins are also white. The test tag
    // comes from the title.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(Color.White)
        .withTestTag(title)
        .padding(start = 16.dp, top = 17.dp, end = 16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(id = R.string.add_filter), color = colorResource(id = R.color.main_text), style = TextStyle(fontSize = 14.sp))
            if (labels.isNotEmpty()) {
                // The reset icon has no content description and calls onReset with no arguments.
                Image(painterResource(id = R.drawable.ic_ondelete), null, modifier = Modifier.clickable { onReset() })
            }
        }
        Divider(
            modifier = Modifier.padding(top = 9.dp, bottom = 8.dp),
            color = colorResource(id = R.color.divider)
        )
        if (labels.isNotEmpty()) {
            FlowRow {
                // Each chip gets its list index as a string and its label inside ChipInfo, and all
                // chips share the same test tag.
                labels.forEachIndexed { i, name ->
                    Chip(modifier = Modifier.withTestTag(testTag), chipInfo = ChipInfo(0, 0, i.toString(), name, false), chipTheme = FilledIconStyle(), onClick = onSelect, onIconClick = onDelete)
                }
            }
        } else {
            // Shown in the hint color when no labels exist, taking the place of the chip row.
            Text(text = stringResource(id = R.string.add_filter_off), color = colorResource(id = R.color.hint), fontSize = 14.sp)
        }
    }
}
