/*
 * Builds search action bars on top of one shared row layout. BasicActionBar draws a full-width,
 * themed row, and both search bars pass their content into it as a RowScope lambda.
 * EditableSearchBoxActionBar holds an editable search box and a cancel label.
 * SearchTextBoxActionBar holds a close icon and a search text box that reacts to clicks. Each bar
 * sets the system status bar color during composition, before it lays out its row.
 */
package com.valvilio.shopping.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.theme.Theme
import com.valvilio.shopping.search.SearchMode

/**
 * Callers place their content in a RowScope, so children can use row-only modifiers such as
 * weight. Children are spaced to the row's ends and centered vertically.
 */
@Composable
fun BasicActionBar(
    backgroundColor: Color,
    paddingValues: PaddingValues,
    actionBarCompose: @Composable RowScope.() -> Unit
) {
    // The background is applied before the padding, so the color also fills the padded area and
    // not just the inset content.
    Row(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .padding(paddingValues),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        actionBarCompose()
    }
}

/**
 * The default search box theme is a white box with gray text, placeholder and icon colors. The
 * editable box forwards text changes through onValueChange and submitted text through
 * onActionSend.
 */
@Composable
fun EditableSearchBoxActionBar(
    textValue: String = "",
    searchMode: SearchMode,
    placeholder: String = "",
    actionBarTheme: Theme.ActionBar,
    searchBoxTheme: Theme.SearchBoxTheme = Theme.SearchBoxTheme(
        background = Color.White,
        textColor = RakutenColor.sonicSilver,
        placeHolderTextColor = RakutenColor.spanishGray,
        iconColor = RakutenColor.silverGray
    ),
    cancelBtnColor: Color,
    onClickSearchBox: OnClickSearchBox? = null,
    onCancel: () -> Unit = {},
    onValueChange: (String) -> Unit,
    onActionSend: (value: String) -> Unit,
    onClickShopIconClose: () -> Unit
) {
    val systemUiController = rememberSystemUiController()

    // This runs on every recomposition, so the status bar always follows the current
    // actionBarTheme.backgroundColor.
    systemUiController.setStatusBarColor(
        color = actionBarTheme.backgroundColor
    )

    BasicActionBar(actionBarTheme.backgroundColor, actionBarTheme.paddingValues) {
        val style = TextStyle(color = searchBoxTheme.textColor, fontSize = 14.sp)
        val placeholderStyle = TextStyle(color = searchBoxTheme.placeHolderTextColor, fontSize = 14.sp)

        // With weight(1f), the box takes all row width left after the fixed 12.dp spacer and the
        // cancel label have been measured.
        editableSearchBox(
            modifier = Modifier.weight(1f),
            style = style,
            textValue = textValue,
            searchMode = searchMode,
            placeholder = placeholder,
            placeHolderStyle = placeholderStyle,
            onActionSend = onActionSend,
            background = searchBoxTheme.background,
            focusRequester = FocusRequester(),
            onValueChange = onValueChange,
            onClickShopIconClose = onClickShopIconClose,
            onClickSearchBox = onClickSearchBox
        )

        Spacer(Modifier.width(12.dp))
        // Only the label itself is clickable, so taps on the spacer or the row background do not
        // call onCancel.
        val cancelText = stringResource(id = R.string.common_cancel)
        Text(
            text = cancelText,
            modifier = Modifier.clickable(onClick = onCancel),
            color = cancelBtnColor,
            fontSize = 17.sp
        )
    }
}

/**
 * This bar shows the search text and responds to taps through onClickSearchBox. Its defaults are a
 * lite action bar theme and a light search box.
 */
@Composable
fun SearchTextBoxActionBar(
    onClickNavigationUp: () -> Unit,
    onClickSearchBox: OnClickSearchBox,
    textValue: String = "",
    searchMode: SearchMode,
    actionBarTheme: Theme.ActionBar = Theme.LiteActionBar(),
    searchBoxTheme: Theme.SearchBoxTheme = Theme.SearchBoxTheme(
        background = RakutenColor.antiFlashWhite,
        textColor = RakutenColor.sonicSilver,
        placeHolderTextColor = RakutenColor.spanishGray
    ),
    navigationColor: Color = RakutenColor.spanishGray,
    onClickShopIconClose: () -> Unit
) {
    val systemUiController = rememberSystemUiController()

    // This bar uses the theme's systemUIColor instead of backgroundColor, so the status bar can
    // differ from the row color.
    systemUiController.setStatusBarColor(
        color = actionBarTheme.systemUIColor
    )

    BasicActionBar(actionBarTheme.backgroundColor, actionBarTheme.paddingValues) {
        // The close drawable is used as the back control, and a tap calls onClickNavigationUp.
        Icon(
            painterResource(id = R.drawable.close),
            "Back Icon",
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onClickNavigationUp),
            tint = navigationColor
        )

        Spacer(Modifier.width(12.dp))

        val style = TextStyle(color = searchBoxTheme.textColor, fontSize = 14.sp)

        // Only the text color goes into the style here, and the icon color comes from the search
        // box theme.
        searchTextBox(
            style = style,
            textValue = textValue,
            searchMode = searchMode,
            background = searchBoxTheme.background,
            iconColor = searchBoxTheme.iconColor,
            onClickSearchBox = onClickSearchBox,
            onClickShopIconClose = onClickShopIconClose
        )
    }
}
