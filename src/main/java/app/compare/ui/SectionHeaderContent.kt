/*
 * Draws a section header: the section's title string resource, centered on one line in a
 * full-width row, with an optional arrow drawable drawn over its bottom-end corner. The class
 * itself is the composable lambda, so an instance can be passed wherever a `@Composable () ->
 * Unit` slot is expected. Both values are fixed per instance.
 */
package app.compare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search.model.Titled
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

class SectionHeaderContent(
    private val showIcon: Boolean,
    private val section: Titled,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The Box stacks the icon over the row instead of beside it, so the title stays centered
        // across the full width whether or not the icon is shown.
        Box {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The title fills the row and is cut to one ellipsized line, so a long title never
                // makes the header taller than one line plus the 12dp vertical padding.
                Text(
                    text = stringResource(section.title),
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = ColorPalette.Palette09,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
            // The icon has a null content description, so accessibility services treat it as
            // decorative and skip it.
            if (showIcon) {
                Image(
                    painter = painterResource(R.drawable.ic_suggest_category_arrow),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
            }
        }
    }
}
