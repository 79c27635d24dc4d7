/*
 * Shows a category screen that has nothing to list. A title bar with the back action sits above an
 * area filling the remaining height, and the message is centered in that area.
 */
package com.valvilio.shopping.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.valvilio.shopping.R
import com.valvilio.shopping.search.ui.TitleBar

@Composable
fun CategoryEmptyScreen(
    titleBarText: String,
    message: String,
    onBackPressed: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back callback goes straight to the title bar.
        TitleBar(titleBarText, onBackPressed)
        // With weight(1f) the box takes all the column height left below the title bar, so the
        // background covers the rest of the screen.
        Box(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(colorResource(R.color.rui_primary_bg)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The text's own Center alignment overrides the box's TopStart, so the message sits in
            // the middle of the area, and the centered text alignment keeps wrapped lines centered
            // too.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = message,
                style = TextStyle(
                    color = colorResource(R.color.rui_primary_text),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
            )
        }
    }
}
