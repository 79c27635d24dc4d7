/*
 * Supplies row content for the questions-and-reviews entry: a 14 sp title in Palette29, followed
 * by a 16 dp icon.
 */
package shop.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette

object TextButtonHolder {
    /**
     * The text is emitted before the icon, so in a row the icon trails the title. Because the icon
     * has no content description, the title is the only text that describes it.
     */
    val textButtonItem: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.product_questions_and_reviews_title),
            color = ColorPalette.Palette29,
            fontSize = 14.sp
        )

        Icon(
            painter = painterResource(id = R.drawable.product_questions_and_reviews),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = m0.w_2.h
        )
    }
}
