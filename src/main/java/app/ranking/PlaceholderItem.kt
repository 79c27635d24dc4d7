/*
 * Renders the placeholder row of a lazy list while more content loads. The constructor flag picks
 * between two fixed layouts: a centred progress spinner, or a line of loading text. Because the
 * flag is a constructor value, the same instance always shows the same variant, and switching
 * needs a new instance.
 */
package app.ranking

import com.valvilio.shopping.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette

internal class PlaceholderItem(
    private val showText: Boolean,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        if (!showText) {
            // The spinner variant fills the width and uses a fixed 50dp height, so the 40dp
            // indicator sits centred with 5dp above and below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = ColorPalette.Palette01,
                )
            }
        } else {
            // The text variant has no fixed height, so the row is as tall as one line of 14sp text
            // plus 8dp vertical padding on each side.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                Text(
                    text = stringResource(R.string.loading),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = ColorPalette.Palette05,
                        fontSize = 14.sp,
                    ),
                )
            }
        }
    }
}
