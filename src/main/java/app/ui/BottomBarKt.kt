/*
 * Draws a bottom tab bar: a thin divider above a flat white BottomNavigation whose items come from
 * NavigationItemsLambda. BottomTabBadge and NavTabButton each render one part of a tab, the icon
 * and the title, and highlight the tab whose index equals currentIndex. Only the CART tab can
 * carry a badge, and only when its badge text is non-empty.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.style.ColorPalette
import com.valvilio.shopping.common.ui.TabType

@Composable
fun BottomTabs(
    currentIndex: Int,
    text: String?,
    onBottomTabSelectListener: ActionCallback
) {
    Column {
        Divider(color = ColorPalette.Palette20, thickness = 0.5.dp)
        // A null text becomes an empty string through orEmpty before NavigationItemsLambda
        // receives it, and the resulting lambda is invoked with this navigation row scope.
        BottomNavigation(
            backgroundColor = ColorPalette.White,
            contentColor = ColorPalette.Palette01,
            elevation = 0.dp,
            content = { NavigationItemsLambda(currentIndex, onBottomTabSelectListener, text.orEmpty())(this) }
        )
    }
}

@Composable
internal fun BottomTabBadge(
    tabs: TabType,
    text: String,
    index: Int,
    currentIndex: Int
) = BadgedBox(badge = {
    when (tabs) {
        TabType.CART -> {
            // An empty string suppresses the badge: for example, text "3" shows a badge beside the
            // cart icon, while "" shows only the icon.
            if (text.isNotEmpty()) {
                Badge(
                    backgroundColor = ColorPalette.Palette01,
                    modifier = Modifier.offset(y = 3.dp),
                    content = { BadgeTextLambda(text)(this) }
                )
            }
        }

        else -> {}
    }

}, content = {
    val iconSize = 25.dp
    val iconResId =
        if (index == currentIndex) {
            // The selected tab uses activityIcon and every other tab uses inactiveIcon;
            // contentDescription is null, so the image carries no accessibility label of its own.
            tabs.activityIcon
        } else {
            tabs.inactiveIcon
        }
    Image(
        painter = painterResource(iconResId),
        contentDescription = null,
        modifier = Modifier.size(iconSize)
    )

})

@Composable
internal fun NavTabButton(tabs: TabType, index: Int, currentIndex: Int) = Text(
    text = stringResource(tabs.title),
    modifier =
        Modifier.fillMaxWidth(),
    color =
        when (index) {
            // when(index) compares the value against currentIndex, so the matching tab is colored
            // Palette01 and every other tab Palette09.
            currentIndex -> ColorPalette.Palette01
            else -> ColorPalette.Palette09
        },
    fontSize = 12.sp,
    textAlign = TextAlign.Center
)
