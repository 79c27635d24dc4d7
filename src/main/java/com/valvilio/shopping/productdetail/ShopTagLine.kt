/*
 * Renders the tag line given at construction as a bold, dark gray, 12sp text row spanning the full
 * width on a white background.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.compose.withWhiteBackground

class ShopTagLine(
    private val tagLine: String,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The stacked padding calls add up to 16dp on each side, 8dp above and 2dp below.
        Text(
            text = tagLine,
            modifier = Modifier.fillMaxWidth().withWhiteBackground()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .padding(bottom = 2.dp),
            color = RakutenColor.darkGray,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
