/*
 * Fills a row with an editable search field followed by a cancel text. The field takes whatever
 * width is left after the gap and the cancel text. A null query or placeholder becomes an empty
 * string, and its tags come from the optional test tag set. Typing and keyboard send go straight
 * to SearchBar, the shop icon close callback becomes its onClick, and the cancel text calls
 * onClickNavigationUp.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.search3.SearchSuggestion
import app.shop.compose.withTestTag
import app.ui.style.ColorPalette

/**
 * This is declared as a RowScope extension so it can only be placed in a Row, such as the one
 * BasicActionBar provides. The FocusRequester is remembered, so the same instance is kept across
 * recompositions instead of a new one each time.
 */
@Composable
fun RowScope.SearchActionBarContent(
    query: String?,
    searchMode: SearchSuggestion,
    placeholder: String?,
    testTags: SearchActionBarTestTags?,
    listener: SearchCallbacks?,
    onClickNavigationUp: () -> Unit,
    onClickShopIconClose: () -> Unit,
    onActionSend: (String) -> Unit,
    onValueChange: (String) -> Unit,
    colors: ColorPalette,
    color: Color
) {
    // The row scope gives access to the weight function
    SearchBar(
        Modifier.weight(1f),
        TextStyle(color = colors.textColor, fontSize = 14.sp),
        query ?: "",
        searchMode,
        placeholder ?: "",
        TextStyle(color = colors.placeholderColor, fontSize = 14.sp),
        colors.accentColor,
        focusRequester = remember { FocusRequester() },
        queryInputTag = testTags?.queryInput,
        clearButtonTag = testTags?.clearButton,
        callbacks = listener,
        onActionSend = onActionSend,
        onValueChange = onValueChange,
        onClick = onClickShopIconClose
    )

    // This is a fixed gap. A Row measures unweighted children first, so this spacer and the 17sp
    // cancel text keep their size and the weighted field shrinks to fit.
    Spacer(modifier = Modifier.width(12.dp))

    // Cancel text
    Text(
        text = stringResource(id = com.valvilio.shopping.R.string.caption_action_bar_cancel),
        modifier =
            Modifier
                .clickable(onClick = onClickNavigationUp)
                .withTestTag(testTags?.cancelButton),
        color = color,
        fontSize = 17.sp
    )
}
