/*
 * Draws a white title bar. A full-width box holds a back icon at its left edge and a bold one-line
 * title near its bottom center, and a thin grey divider runs below them. Tapping the icon calls
 * the caller's onBackPressed, which by default does nothing.
 */
package com.valvilio.shopping.search.ui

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

@Composable
fun TitleBar (title: String, onBackPressed: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .background(Color.White)
    ) {
        Box (
            modifier = Modifier.fillMaxWidth()
        ) {
            // Remembered so that clickable keeps one interaction source across recompositions;
            // because indication is null, taps show no ripple.
            val mutableInteractionSource = remember { MutableInteractionSource() }
            // The content description is null, so accessibility services get no label for this
            // icon.
            Image(
                painter = painterResource(R.drawable.ic_back_blue),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart)
                    .padding(start = 8.dp, top = 8.dp, end = 0.dp, bottom = 12.dp)
                    .clickable(interactionSource = mutableInteractionSource, indication = null) {
                        onBackPressed()
                    }
            )

            // Box places its children independently, so nothing stops a long title from drawing
            // under the back icon; the title is kept to one line and ends in an ellipsis.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.text_title),
                    fontSize = 18.sp
                )
            )
        }
        // Separates the bar from the content below with a 1dp grey line.
        Divider(color = colorResource(id = R.color.grey), thickness = 1.dp)
    }
}
