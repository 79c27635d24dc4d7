/*
 * Draws a white header for a screen: a back icon at the start, a single-line bold title at the
 * bottom center, and a 1dp divider beneath. Tapping the icon calls onBackPressed, which defaults
 * to doing nothing, so the bar can be shown without back handling.
 */
package com.valvilio.shopping.category.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

//This is the title bar shown on the screen. It has a navigation back icon on the left, the screen
//title centered at the bottom, and a divider below.
@Composable
fun TitleBar(title: String, onBackPressed: () -> Unit = {}) {
    Column(modifier = Modifier.background(Color.White)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Remembered so the same interaction source survives recomposition; it goes to
            // clickable with a null indication, so taps show no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The Box takes the height of its tallest child, so the icon's 8dp top and 12dp bottom
            // padding and the title's 12dp bottom padding set the bar's height.
            Image(
                painter = painterResource(id = R.drawable.ic_navigate_back),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.CenterStart)
                    .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 12.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = { onBackPressed() }
                    )
            )
            // The title is centered across the full width rather than placed after the icon, and a
            // title too long for one line is cut off with an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = 12.dp),
                style = TextStyle(
                    color = colorResource(R.color.title_bar_text_color),
                    fontSize = 18.sp
                ),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // With no start indent the divider spans the Column, which is as wide as the full-width
        // Box above it.
        Divider(
            startIndent = 0.dp,
            color = colorResource(id = R.color.title_bar_divider_color),
            thickness = 1.dp
        )
    }
}
