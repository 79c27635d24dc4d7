/*
 * Builds the search box rows for Compose screens. One is an editable field that grabs focus and
 * opens the keyboard. The other is read-only text that forwards taps. Both draw into a shared
 * rounded row container, and both start with a shop icon and close button when the mode is
 * in-shop. The editable box keeps its own text state and reports edits, IME actions and clears
 * through separate callbacks. The read-only box only reports taps with its current text.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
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

import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.widget.ShopIconWithCloseButton
import com.valvilio.shopping.search.SearchMode

/**
 * Shows an editable search field with an optional shop icon before it and a clear icon after it.
 * The field's text lives in local state, and textValue only seeds it on first composition. The
 * remember block has no key, so a later textValue from the caller does not replace what the user
 * typed.
 */
@Composable
fun EditableSearchBox(
    modifier: Modifier,
    textStyle: TextStyle,
    textValue: String,
    searchMode: SearchMode? = SearchMode.Global,
    placeholder: String,
    placeholderTextStyle: TextStyle,
    backgroundColor: Color,
    emptySearchAllowed: Boolean = false,
    focusRequester: FocusRequester,
    onClickSearchBox: OnClickSearchBox?,
    onActionSend: (String) -> Unit,
    onValueChange: (String) -> Unit,
    onClickShopIconClose: (() -> Unit)? = {}
) {
    BasicSearchBox(
        modifier = modifier.height(IntrinsicSize.Min),
        backgroundColor = backgroundColor,
    ) {
        DisplayShopIconIfNeeded(searchMode, onClickShopIconClose)

        // Cursor starts at the end of the initial text
        val textState = remember {
            // The collapsed range puts the caret after the last character, for example at offset 3
            // for "bag".
            mutableStateOf(TextFieldValue(textValue, TextRange(textValue.length)))
        }

        // The effect is keyed on the requester's hash, so it runs once per requester instance
        // rather than on every recomposition. If no keyboard controller is available, only focus
        // is requested.
        LocalSoftwareKeyboardController.current.let { keyboardController ->
            LaunchedEffect(focusRequester.hashCode()) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }

        // Local state is updated before the caller hears of the change. This keeps selection and
        // composition in the field, while the callback receives only the plain text.
        BasicTextField(
            value = textState.value,
            onValueChange = { newValue ->
                textState.value = newValue
                onValueChange(newValue.text)
            },
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 9.dp)
                .focusRequester(focusRequester)
                .weight(1f, fill = true)
                .wrapContentHeight(),
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onAny = {
                    val text = textState.value.text
                    if (emptySearchAllowed || text.isNotBlank()) {
                        // onAny fires for every IME action, not just Search. Blank input such as "
                        // " is dropped unless emptySearchAllowed is set, and accepted text is sent
                        // untrimmed.
                        onActionSend(text)
                    }
                }
            ),
            singleLine = true,
            cursorBrush = SolidColor(RakutenColor.primaryRed),
            decorationBox = { innerTextField ->
                Box {
                    // The placeholder sits under the inner field and is shown only for truly empty
                    // text, so a single space hides it.
                    if (textState.value.text.isEmpty()) {
                        Text(text = placeholder, style = placeholderTextStyle)
                    }
                    innerTextField()
                }
            }
        )

        // The clear icon appears as soon as any character, including whitespace, is present.
        if (textState.value.text.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = "Clear Icon",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(16.dp)
                    .clickable {
                        // Clearing resets local state without calling onValueChange. The caller
                        // learns of it only through onClickSearchBox with an empty string, and
                        // only when that listener is non-null.
                        textState.value = TextFieldValue("")
                        onClickSearchBox?.onClick("")
                    },
                tint = colorResource(R.color.light_grey)
            )
        }
    }
}

/**
 * Shows the current query as non-editable, single-line, ellipsized text followed by a search icon.
 * A tap on either reports the query to onClickSearchBox.
 */
@Composable
fun SearchTextBox(
    textStyle: TextStyle,
    textValue: String,
    searchMode: SearchMode? = SearchMode.Global,
    onClickSearchBox: OnClickSearchBox,
    backgroundColor: Color,
    iconColor: Color,
    onClickShopIconClose: (() -> Unit)? = {}
) {
    // An empty query is replaced by a hint: the shop hint for in-shop mode, and the general hint
    // for Global or null mode.
    val nonNullTextValue = textValue.ifEmpty {
        if (searchMode is SearchMode.InShop) {
            stringResource(id = R.string.toolbar_shop_search_box_hint_text)
        } else {
            stringResource(id = R.string.toolbar_search_box_hint_text)
        }
    }

    BasicSearchBox(modifier = Modifier.height(IntrinsicSize.Min), backgroundColor = backgroundColor) {
        DisplayShopIconIfNeeded(searchMode, onClickShopIconClose)

        val modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 9.dp)
            .weight(1f, fill = true)

        // The tap reports textValue rather than the displayed text, so a box showing a hint still
        // reports "".
        Text(
            text = nonNullTextValue,
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = { onClickSearchBox.onClick(textValue) }
                ),
            color = textStyle.color,
            fontSize = textStyle.fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The spacer keeps 12dp between the ellipsized text and the icon.
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "Search Icon",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(20.dp)
                .clickable { onClickSearchBox.onClick(textValue) },
            tint = iconColor
        )
    }
}

/**
 * Shared container that lays out its content as a full-width row with vertically centred children.
 */
@Composable
fun BasicSearchBox(
    modifier: Modifier,
    backgroundColor: Color,
    content: @Composable RowScope.() -> Unit,
) {
    // The clip is applied before the background, so the fill is drawn inside the 4dp rounded
    // corners. With the order reversed, the corners would stay square.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        content = content
    )
}

/**
 * Adds the shop icon and close button only in in-shop mode, where the type check smart-casts the
 * mode to reach shopUrl. In other modes nothing is drawn.
 */
@Composable
private fun DisplayShopIconIfNeeded(searchMode: SearchMode?, onClickShopIconClose: (() -> Unit)?) {
    if (searchMode is SearchMode.InShop) {
        ShopIconWithCloseButton(searchMode.shopUrl, Modifier, onClickShopIconClose)
    }
}
