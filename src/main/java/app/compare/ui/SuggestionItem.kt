/*
 * Renders one autocomplete suggestion as full-width clickable text, with every case-insensitive
 * occurrence of the typed keyword colored over the base color. The click handler is a
 * SplitCategoryAction built from the suggestion, callback and category.
 */
package app.compare.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import com.valvilio.shopping.category.Category
import java.util.regex.Pattern

@Composable
fun SuggestionItem(
    keyword: String,
    autoCompleteString: String,
    category: Category?,
    testTag: String?,
    onClick: (autoCompleteString: String, selectedCategory: Category?) -> Unit,
) = run {
    val highlightedSuggestionText = run {
        // The trimmed keyword is quoted so regex metacharacters typed by the user match literally;
        // for example, "c++" matches "C++" instead of being read as a pattern.
        val pattern = Pattern.compile(
            Pattern.quote(keyword.trim()),
            Pattern.CASE_INSENSITIVE,
        )
        val matcher = pattern.matcher(autoCompleteString)

        buildAnnotatedString {
            // The whole text first gets the base color, and the loop then adds highlight spans on
            // top. Matcher offsets line up with the built string because the suggestion is its
            // only appended text, starting at index 0.
            pushStyle(SpanStyle(ColorPalette.Palette11))
            append(autoCompleteString)
            pop()
            // Highlight every case-insensitive occurrence of the keyword
            while (matcher.find()) {
                addStyle(
                    SpanStyle(ColorPalette.Palette05),
                    matcher.start(),
                    matcher.end(),
                )
            }
        }
    }

    // Keyed on all three inputs, so the same action object is reused across recompositions until
    // one of them changes.
    val suggestionItemOnClick = remember(
        autoCompleteString,
        onClick,
        category,
    ) {
        SplitCategoryAction(
            autoCompleteString,
            onClick,
            category,
        )
    }

    // Because clickable comes before padding, the padded area is part of the touch target.
    Text(
        text = highlightedSuggestionText,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = suggestionItemOnClick)
            .withTestTag(testTag)
            .padding(PaddingValues(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)),
        color = ColorPalette.Palette11,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
    )
}
