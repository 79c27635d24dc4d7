/*
 * Builds a search header sentence that places the shop name, in bold, between a leading and a
 * trailing string resource. It shows the result as left-aligned grey text across the full width.
 */
package com.valvilio.shopping.search.ui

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.R

@Composable
fun InShopSearchHeader(
    shopName: String
) {
    val annotatedText = buildAnnotatedString {
        append(stringResource(id = R.string.search_rakutenMart_searchBeginTitle))
        // The bold weight covers only what is appended before pop, so just shopName becomes bold.
        pushStyle(SpanStyle(fontWeight = FontWeight.W700))
        append(shopName)
        // Without this pop, the trailing title text would inherit the bold style too.
        pop()
        append(stringResource(id = R.string.search_rakutenMart_searchEndTitle))
    }
    // The W400 weight is the base for the whole text, and the span pushed for the shop name
    // overrides it.
    Text(
        text = annotatedText,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 2.dp
            ),
        color = colorResource(id = R.color.text_mid_grey),
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
    )
}
