/*
 * Builds the content of one info row: a centered, single-line label that may have a marker image
 * drawn over its bottom-right corner. The text color depends on the variant's priority.
 */
package app.compare.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search.model.CampaignFilterInfo
import com.valvilio.shopping.R

/**
 * Returns a composable lambda rather than being a composable itself, so the caller can hand the
 * row's content to another composable to invoke later. The arguments are captured when the lambda
 * is built.
 */
fun infoRowContent(
    showIcon: Boolean,
    variant: CampaignFilterInfo,
    label: String
): @Composable () -> Unit = {
    Box {
        // The Row fills the Box's width and gives the Box its height, with 12dp of padding above
        // and below the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {
            Text(
                text = label,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = if (variant.priority != 1) {
                        // This color is used for any priority other than 1, including 0 and
                        // negative values.
                        colorResource(R.color.text_main_black)
                    } else {
                        // Only a priority of exactly 1 gets the highlight color; for example, a
                        // priority of 2 falls back to the black color above.
                        colorResource(R.color.info_row_highlight_text)
                    },
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
        if (showIcon) {
            // Box stacks its children, so the marker sits on top of the full-width Row at its
            // bottom-right corner rather than taking its own space.
            Image(
                painter = painterResource(R.drawable.ic_info_row_marker),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd)
            )
        }
    }
}
