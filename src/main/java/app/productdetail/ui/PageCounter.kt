/*
 * Draws a page indicator pinned to the bottom-end corner of the enclosing Box. It shows white text
 * on a half-transparent black rounded pill and is tagged for tests.
 */
package app.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag

/**
 * Page is zero-based and shown one-based. For example, page 0 of 5 shows "1 / 5".
 */
@Composable
fun BoxScope.show(modifier: Modifier, page: Int, pageCount: Int, testTag: String) {
    val shownPage = page + 1
    // Modifier order matters here. The first padding is a 16dp margin from the box edges, the
    // background fills what remains, and the second padding sits inside the pill around the text.
    return Text(
        "$shownPage / $pageCount",
        modifier.align(Alignment.BottomEnd)
            .padding(end = 16.dp, bottom = 16.dp)
            .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .withTestTag(testTag),
        color = Color.White,
        fontSize = 14.sp
    )
}
