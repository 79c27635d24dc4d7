/*
 * Builds the top bars for search screens on a shared full-width row. BasicActionBar lays out a
 * start-aligned, vertically centred row with a rectangular background and padding, then runs the
 * caller's row content inside it. SearchActionBar fills that row with an editable search field and
 * a cancel text through SearchActionBarContent. NavigationActionBar fills it with a back icon and
 * a tappable SearchBarPlaceholder. Both take the container colour and padding from their theme
 * object and pass that colour to the status bar during composition.
 */
package app.ui

import app.search3.SearchSuggestion
import app.ui.style.ActionBarAccentColor
import app.ui.style.ActionBarIconColor
import app.ui.style.ActionBarPlaceholderColor
import app.ui.style.ActionBarTextColor
import app.ui.style.ColorPalette
import app.ui.style.DefaultOutlinedButtonStyle
import app.ui.style.FilledButtonStyle
import app.ui.style.OutlinedButtonStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Basic action bar row
 */
@Composable
fun BasicActionBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    paddingValues: PaddingValues,
    actionBarCompose: @Composable RowScope.() -> Unit
) {
    // Modifier order matters here. The caller's modifier comes first, then full width and content
    // height. The background is applied before the padding, so the colour also fills the padded
    // area and the children sit inside the padding.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor, RectangleShape)
                .padding(paddingValues),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content runs with RowScope as its receiver, so children can use weight and align.
        // Start arrangement places them left to right.
        actionBarCompose()
    }
}

/**
 * Search action bar
 *
 * @param[onClickShopIconClose] Callback function when the shop icon is clicked
 * @param[onClickNavigationUp] Callback function when the cancel text is clicked
 * @param[onValueChange] Callback function when query changes
 * @param[onActionSend] Callback function when user submits query from keyboard etc...
 * @param[color] Cancel text color
 */
@Composable
fun SearchActionBar(
    query: String?,
    searchMode: SearchSuggestion,
    placeholder: String?,
    actionBarTheme: FilledButtonStyle,
    colors: ColorPalette = ColorPalette(Color.White, ActionBarTextColor, ActionBarIconColor, ActionBarPlaceholderColor),
    color: Color,
    testTags: SearchActionBarTestTags?,
    listener: SearchCallbacks?,
    onClickNavigationUp: () -> Unit,
    onValueChange: (String) -> Unit,
    onActionSend: (String) -> Unit,
    onClickShopIconClose: () -> Unit
) {
    // The same container colour is used for the bar and for the status bar, so the two match.
    val backgroundColor = actionBarTheme.containerColor
    // This is called in the composable body rather than in an effect, so the status bar colour is
    // set again on every recomposition of this bar.
    rememberSystemUiController().setStatusBarColor(backgroundColor)

    // No modifier is passed, so BasicActionBar uses its default Modifier. All queries, callbacks
    // and colours are forwarded unchanged to SearchActionBarContent, which supplies the field, gap
    // and cancel text.
    BasicActionBar(
        backgroundColor = backgroundColor,
        paddingValues = actionBarTheme.contentPadding,
        actionBarCompose = {
            SearchActionBarContent(
                testTags = testTags,
                listener = listener,
                query = query,
                searchMode = searchMode,
                placeholder = placeholder,
                onClickShopIconClose = onClickShopIconClose,
                onClickNavigationUp = onClickNavigationUp,
                onValueChange = onValueChange,
                onActionSend = onActionSend,
                colors = colors,
                color = color
            )
        }
    )
}

/**
 * A read-only variant of the bar. It shows no text field, only a 24dp back icon, a 12dp gap and a
 * placeholder box whose taps go to the SearchCallbacks passed as onClickSearchBox. A null title is
 * shown as an empty string.
 */
@Composable
fun NavigationActionBar(
    modifier: Modifier = Modifier,
    onClickNavigationUp: () -> Unit,
    onClickSearchBox: SearchCallbacks,
    title: String?,
    searchMode: SearchSuggestion,
    testTags: SearchActionBarTestTags?,
    actionBarTheme: OutlinedButtonStyle = DefaultOutlinedButtonStyle(),
    colors: ColorPalette = ColorPalette(ActionBarAccentColor, ActionBarTextColor, ActionBarIconColor, Color.Unspecified),
    color: Color = ActionBarIconColor,
    onClickShopIconClose: () -> Unit
) {
    // The status bar takes the bar's container colour, so the two read as one band.
    rememberSystemUiController().setStatusBarColor(actionBarTheme.containerColor)

    // Only this bar forwards the caller's modifier. The palette's accent and icon colours go to
    // the placeholder box, while the back icon is tinted with color.
    BasicActionBar(
        modifier = modifier,
        backgroundColor = actionBarTheme.containerColor,
        paddingValues = actionBarTheme.contentPadding,
        actionBarCompose = {
            // Use `search_back_icon`
            Icon(
                painter = painterResource(id = com.valvilio.shopping.R.drawable.search_back_icon),
                contentDescription = "Back Icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onClickNavigationUp),
                tint = color
            )

            Spacer(modifier = Modifier.width(12.dp))

            SearchBarPlaceholder(
                TextStyle(color = colors.textColor, fontSize = 14.sp),
                title ?: "",
                searchMode,
                testTags,
                onClickSearchBox,
                colors.accentColor,
                colors.iconColor,
                onClickShopIconClose
            )
        }
    )
}
