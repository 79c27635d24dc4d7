/*
 * Compose building blocks for the search bar. BasicSearchBox draws the rounded, coloured row, and
 * SearchStatus adds a shop close bar when the suggestion is in-shop. SearchBar is the editable
 * form: it keeps its own TextFieldValue and takes focus and the keyboard when launched. It reports
 * edits, search actions and clears through its lambdas and the optional SearchCallbacks.
 * SearchBarPlaceholder is a read-only look-alike that shows a hint or the current text, and
 * forwards taps to onQueryChange.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.product.image.ShopIconCloseBar
import app.search3.SearchSuggestion
import app.search3.SearchSuggestion.EmptyItem
import app.search3.SearchSuggestion.InShopSuggest
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

/**
 * Hosts the content in a RowScope so that children can use weight(). The clip comes before
 * background so the fill is cut to the 4dp rounded corners, which is why a plain RectangleShape is
 * enough for the background.
 */
@Composable
fun BasicSearchBox(
    modifier: Modifier,
    color: Color,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(color, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * Draws nothing for any suggestion other than InShopSuggest. onClick becomes the close action of
 * the shop icon bar.
 */
@Composable
fun SearchStatus(
    suggestion: SearchSuggestion,
    testTag: String? = null,
    onClick: () -> Unit,
) {
    if (suggestion is InShopSuggest) {
        ShopIconCloseBar(shopUrl = suggestion.shopUrl, testTag = testTag, onClickShopIconClose = onClick)
    }
}

@Composable
fun SearchBar(
    modifier: Modifier,
    textStyle: TextStyle,
    textValue: String,
    suggestion: SearchSuggestion = EmptyItem,
    placeholder : String,
    placeholderTextStyle: TextStyle,
    color : Color,
    enabled : Boolean = false,
    focusRequester : FocusRequester,
    queryInputTag: String? = null,
    clearButtonTag: String? = null,
    callbacks: SearchCallbacks?,
    onActionSend : (String) -> Unit,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit = {}
) {

    BasicSearchBox(modifier.height(IntrinsicSize.Min), color) {

        SearchStatus(suggestion, onClick = onClick)
        // Cursor starts at the end of the initial text
        var searchValue by remember {
            // For "shoes" this gives TextRange(5), a collapsed selection after the last character.
            // remember has no key, so a later change to textValue does not reset the field.
            mutableStateOf(TextFieldValue(textValue, TextRange(textValue.length)))
        }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Keyed on the requester's hashCode, so focus and the keyboard are requested on entry and
        // again only when the key changes, not on every recomposition. If no keyboard controller
        // is available, only focus is requested.
        LaunchedEffect(focusRequester.hashCode()) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }

        // Edits update the local state first, then pass only the plain text upward. Selection and
        // composition stay inside this composable.
        BasicTextField(
            value = searchValue,
            onValueChange = {
                searchValue = it
                onValueChange(it.text)
            },
            modifier = Modifier
                .padding(start = 12.dp)
                .focusRequester(focusRequester)
                .weight(1f)
                .wrapContentHeight()
                .withTestTag(queryInputTag),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onAny = {
                if (enabled || searchValue.text.isNotBlank()) {
                    // onAny handles every IME action, not just Search. With enabled false, text of
                    // "  " sends nothing, while with enabled true even blank text is sent.
                    onActionSend(searchValue.text)
                }
            }),
            singleLine = true,
            cursorBrush = SolidColor(ColorPalette.Palette01),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder sits under the inner field in the same Box and shows only
                    // while the text is empty. Text made only of spaces already hides it.
                    if (searchValue.text.isEmpty()) {
                        Text(text = placeholder, style = placeholderTextStyle)
                    }
                    innerTextField()
                }
            }
        )

        // The clear icon exists only while there is text. Clearing does not call onActionSend.
        if (searchValue.text.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = "Clear Icon",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(16.dp)
                    .clickable {
                        // Clearing resets the local value and reports the empty text through
                        // onValueChange and, when present, callbacks.
                        searchValue = TextFieldValue()
                        onValueChange("")
                        callbacks?.onQueryChange("")
                    }
                    .withTestTag(clearButtonTag),
                tint = colorResource(R.color.action_button_accent_text)
            )
        }

    }

}

/**
 * Not editable: tapping the text or the search icon calls onQueryChange with textValue rather than
 * the shown hint. An empty box therefore reports "".
 */
@Composable
fun SearchBarPlaceholder(
    textStyle: TextStyle,
    textValue: String,
    suggestion: SearchSuggestion = EmptyItem,
    testTags: SearchActionBarTestTags? = null,
    onClickSearchBox: SearchCallbacks,
    color : Color,
    contentColor : Color,
    onClick: () -> Unit = {}
) {
    // For example, "" with an InShopSuggest shows the in-shop hint, "" with any other suggestion
    // shows the general hint, and "bag" shows "bag".
    val hint = if (textValue.isEmpty()) {
        if (suggestion is InShopSuggest) stringResource(R.string.search_in_shop_hint) else stringResource(R.string.search_hint)
    } else {
        textValue
    }
    BasicSearchBox(Modifier.height(IntrinsicSize.Min), color) {

        // Unlike in SearchBar, the shop close bar here gets a test tag from testTags.
        SearchStatus(suggestion, testTags?.shopLogoCancelButton, onClick)
        // Remembered so it survives recomposition. Paired with indication = null, taps on the text
        // show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = hint,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true
                ) {
                    onClickSearchBox.onQueryChange(textValue)
                }
                .withTestTag(testTags?.searchBoxButton),
            color = textStyle.color,
            fontSize = textStyle.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The text's weight(1f) takes the width left after this gap and the icon, so long text is
        // cut to one line with an ellipsis.
        Spacer(modifier = Modifier.width(12.dp))
        // Fires the same callback as the text, but keeps the default click indication and has no
        // test tag.
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "Search Icon",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(20.dp)
                .clickable { onClickSearchBox.onQueryChange(textValue) },
            tint = contentColor
        )
    }
}
