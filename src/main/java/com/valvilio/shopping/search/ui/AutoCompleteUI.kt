/*
 * Renders one autocomplete suggestion as a full-width clickable row with the matching parts
 * emphasized. AutoCompleteCell asks getAnnotatedString for the styled text. On click it reports
 * the keyword portion of the suggestion along with the optional category it was given.
 * getAnnotatedString first styles all the text in the lighter gray. It then lays a darker color
 * over every case-insensitive match of the trimmed keyword, and these later styles win over the
 * base span.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.ui.theme.RakutenColor
import java.util.regex.Pattern

@Composable
fun AutoCompleteCell(
    keyword: String,
    autoCompleteString: String,
    rakutenCategory: RakutenCategory? = null,
    onClick: (String, RakutenCategory?) -> Unit
) {
    // Recomputed on every recomposition from keyword and autoCompleteString, since nothing here is
    // remembered.
    val highlightedText = getAnnotatedString(keyword, autoCompleteString)

    Text(
        text = highlightedText, modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Only the part before the first " / " is passed on as the keyword
                onClick(autoCompleteString.split(" / ").first(), rakutenCategory)
            }
            .padding(
                PaddingValues(
                    start = 16.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                )
            ),
        color = RakutenColor.spanishGray,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 18.sp,
    )
}

@Composable
fun getAnnotatedString(keyword: String, text: String) = buildAnnotatedString {
    // Quoting makes the keyword match literally, so characters like "." or "(" are not read as
    // regex syntax. For example, keyword " shoe " on "Shoes / Shoe rack" matches ranges [0,4) and
    // [8,12).
    val pattern = Pattern.compile(Pattern.quote(keyword.trim()), Pattern.CASE_INSENSITIVE)
    val matcher = pattern.matcher(text)

    withStyle(style = SpanStyle(color = RakutenColor.spanishGray)) {
        append(text)
    }

    // Each match adds its own style range, so every occurrence is highlighted, not just the first.
    while (matcher.find()) {
        addStyle(
            style = SpanStyle(color = RakutenColor.charcoalGray),
            start = matcher.start(),
            end = matcher.end()
        )
    }
}
