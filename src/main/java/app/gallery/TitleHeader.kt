/*
 * Draws a header column with an optional bold title of up to two lines and an optional one-line
 * subtitle in the theme colour, each skipped when null or empty.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import app.ui.style.ColorProvider
import app.ui.style.FixedColorProvider

@Composable
fun showTitleHeader(
    modifier: Modifier,
    theme: ColorProvider,
    title: String? = null,
    subtitle: String?,
    tag: String? = null,
) {
    // 疊加主題時加上由透明漸變的背景
    val background: Modifier = if (theme is FixedColorProvider) {
        // Only FixedColorProvider gets the gradient, running from transparent at the top to black
        // at the bottom; any other theme adds no background.
        Modifier.background(Brush.verticalGradient(listOf(Color.Transparent.copy(alpha = 0f), Color.Black)))
    } else {
        Modifier
    }
    // The background comes before fillMaxWidth and padding, so it spans the full width and also
    // covers the padded area.
    Column(modifier = modifier.then(background).fillMaxWidth().padding(
        start = 16.dp,
        top = 8.dp,
        end = 16.dp,
    )) {
        // showImageGallery passes a null title, so there only the subtitle appears.
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 8.dp).withTestTag(tag),
                color = Color.White,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        if (!subtitle.isNullOrEmpty()) {
            // Fixed at 18dp high and one line, ellipsized when too long; its colour comes from
            // theme.getColor().
            Text(
                text = subtitle,
                modifier = Modifier.padding(bottom = 8.dp).height(18.dp),
                color = theme.getColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
