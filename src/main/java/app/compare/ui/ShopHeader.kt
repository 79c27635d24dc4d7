/*
 * Builds a single bold, full-width line of text from a prefix string resource, the given shop name
 * and a suffix string resource. The text uses titleSize with a 16 sp line height and the
 * action-button accent colour.
 */
package app.compare.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

@Composable
fun ShopName(
    shopName: String,
) {
    // The two resources surround the name so a translation can place words on both sides. With
    // shopName "Corner", the text is prefix, then "Corner" in a bold span, then suffix. An empty
    // name leaves prefix and suffix joined directly.
    val text = buildAnnotatedString {
        append(stringResource(R.string.compare_crossfader_added_shopping_list))
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) { append(shopName) }
        append(stringResource(R.string.compare_crossfader_added_shopping_list_suffix))
    }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp, start = 16.dp, end = 16.dp, bottom = 4.dp),
        color = colorResource(R.color.action_button_accent_text),
        fontSize = Dimens.titleSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
    )
}
