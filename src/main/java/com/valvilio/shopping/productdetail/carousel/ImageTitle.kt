/*
 * Draws an optional title and subtitle as a full-width column over carousel images, with the
 * subtitle color taken from the given theme. Only the gallery theme adds a background, and other
 * themes leave the column transparent. A null or empty title or subtitle is left out entirely. If
 * both are missing, only the padded empty column is drawn.
 */
package com.valvilio.shopping.productdetail.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailGalleryImageTheme
import com.valvilio.shopping.common.ui.theme.Theme.ProductDetailImageCarouselTheme
import kotlin.collections.listOf

@Composable
fun imageTitle(
    modifier: Modifier,
    theme: ProductDetailImageCarouselTheme,
    title: String? = null,
    subTitle: String? = null
) {

    // The gallery theme draws a gradient behind the title for readability
    val updatedModifier = if (theme is ProductDetailGalleryImageTheme) {
        // The gradient runs top to bottom, from fully transparent to opaque black.
        Modifier.background(
            Brush.verticalGradient(
                listOf(
                    Color.Red.copy(alpha = 0f),
                    Color.Black
                )
            )
        )
    } else {
        Modifier
    }


    // The theme background is chained before the padding, so the gradient also covers the 16dp
    // side margins and the 8dp top margin.
    Column(
        modifier = modifier
            .then(updatedModifier)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
    ) {
        title?.let {
            if (title.isNotEmpty()) {
                // The title is white and is cut off with an ellipsis after two lines.
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = modifier.padding(bottom = 8.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        subTitle?.let {
            if (subTitle.isNotEmpty()) {
                // The subtitle color comes from the theme, and the text is held to one line in a
                // fixed 18dp height, ending with an ellipsis if it is too long.
                Text(
                    text = subTitle,
                    color = theme.descriptionTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    modifier = modifier
                        .padding(bottom = 8.dp)
                        .height(18.dp),
                    overflow = TextOverflow.Ellipsis
                )
            }
        }


    }
}
