/*
 * Holds the list item shown while the ranking loads: a full-width box 400 dp tall that centres a
 * padded message in a palette colour at 18 sp.
 */
package app.ranking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

object RankingComposables {
    /**
     * Stored as a value of the item-scope lambda type, so RankingListContent can pass it directly
     * as the content of a single item.
     */
    val rankingContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().height(400.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.ranking_message),
                modifier =
                    Modifier.padding(
                        16.dp,
                    ),
                style = TextStyle(color = ColorPalette.Palette05, fontSize = 18.sp),
            )
        }
    }
}
