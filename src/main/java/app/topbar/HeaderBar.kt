/*
 * Draws a top bar made of one fixed-height row. The row holds a tinted logo, a rounded search box
 * with a hint and a search icon, and notification and chat icon buttons that each show a small dot
 * while their Boolean state is true. headerBar passes its states and click callbacks down through
 * actionRow to the two icon wrappers, and both wrappers delegate to badgedIconButton. Colors come
 * from LocalAppTopColors and ColorPalette, and every position is fixed in ConstraintLayout by the
 * dp values in each constrainAs block.
 */
package app.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.style.ColorPalette
import com.valvilio.shopping.R
import com.valvilio.shopping.home.ui.TopIconStatus
import app.shop.compose.scopedClickable
import app.shop.compose.scopedIndicationClickable

/**
 * Height of the action row in dp. With the search box's 8dp top and 12dp bottom margins, it leaves
 * 56 - 8 - 12 = 36dp for the search box.
 */
private val boxSize = 56f

/**
 * Runs the content inside AppThemeHost.themedContent, passing isVisible through to it. The two dot
 * states and four click callbacks go to actionRow unchanged.
 */
@Composable
fun headerBar(
    isVisible: Boolean,
    title: String?,
    notificationRedDotState: State<Boolean>,
    onNotificationIconClick: () -> Unit,
    chatRedDotState: State<Boolean>,
    onChatIconClick: () -> Unit,
    onSearchBoxClick: () -> Unit,
    onSearchBoxIconClick: () -> Unit
) = AppThemeHost.themedContent(isVisible) {
    val appLocalTopColors = LocalAppTopColors.current
    val context = LocalContext.current
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        actionRow(
            notificationRedDotState = notificationRedDotState,
            onNotificationIconClick = onNotificationIconClick,
            chatRedDotState = chatRedDotState,
            onChatIconClick = onChatIconClick,
            onSearchBoxClick = onSearchBoxClick,
            onSearchBoxIconClick = onSearchBoxIconClick
        )
    }
}

@Composable
private fun badgedIconButton(
    modifier: Modifier,
    iconRes: Int,
    state: TopIconStatus,
    onClick: () -> Unit
) {
    // Icon and dot tints come from the nearest LocalAppTopColors provider.
    val appLocalTopColors = LocalAppTopColors.current
    val scope = rememberCoroutineScope()
    // The interaction source and the coroutine scope above survive recompositions and are handed
    // to scopedIndicationClickable. The unbounded ripple's 15dp radius is half of the 30dp box, so
    // the ripple just reaches the box edges.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple(bounded = false, radius = 15.dp)
    // Wraps onClick in a lambda that is rebuilt only when onClick changes, so recompositions with
    // the same callback pass the same click instance.
    val click = remember(onClick) { { onClick() } }
    // The 30dp box is the touch target, and the 24dp icon centered inside it leaves a 3dp gap on
    // each side.
    Box(
        modifier.size(30.dp)
            .scopedIndicationClickable(scope, interactionSource, indication, click)
    ) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (icon, indicator) = createRefs()
            Image(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    width = Dimension.value(24.dp)
                    height = Dimension.value(24.dp)
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                },
                colorFilter = ColorFilter.tint(appLocalTopColors.icon)
            )
            // The dot is composed only for INDICATOR. Any other status shows the bare icon.
            if (state == TopIconStatus.INDICATOR)
                Image(
                    painterResource(R.drawable.topbar_indicator),
                    contentDescription = null,
                    // the dot slightly overlaps the icon's top end corner
                    modifier = Modifier.constrainAs(indicator) {
                        width = Dimension.value(8.dp)
                        height = Dimension.value(8.dp)
                        // The icon's top sits 3dp below the box top, so the -3dp margin puts the
                        // 8dp dot flush with the box top. The -2dp end margin leaves the dot 1dp
                        // inside the box's end edge.
                        top.linkTo(icon.top, margin = (-3).dp)
                        end.linkTo(icon.end, margin = (-2).dp)
                    },
                    colorFilter = ColorFilter.tint(appLocalTopColors.indicator)
                )
        }
    }
}

@Composable
private fun notificationIcon(
    modifier: Modifier,
    redDotState: State<Boolean>,
    onClick: () -> Unit
) {
    // remember with no key keeps the first State object passed in. Reading its value below
    // subscribes this composable to it, so the icon recomposes and switches between INDICATOR and
    // ENABLED whenever the value flips.
    val state = remember { redDotState }
    badgedIconButton(
        modifier,
        R.drawable.icon_top_notification_enable,
        if (state.value) TopIconStatus.INDICATOR else TopIconStatus.ENABLED,
        remember(onClick) { { onClick() } }
    )
}

@Composable
private fun chatIcon(
    modifier: Modifier,
    redDotState: State<Boolean>,
    onClick: () -> Unit
) {
    // Uses the same scheme as notificationIcon with the chat drawable: the first State is kept,
    // true maps to INDICATOR and false to ENABLED.
    val state = remember { redDotState }
    badgedIconButton(
        modifier,
        R.drawable.icon_top_chatting_enable,
        if (state.value) TopIconStatus.INDICATOR else TopIconStatus.ENABLED,
        remember(onClick) { { onClick() } }
    )
}

@Composable
private fun actionRow(
    notificationRedDotState: State<Boolean>,
    onNotificationIconClick: () -> Unit,
    chatRedDotState: State<Boolean>,
    onChatIconClick: () -> Unit,
    onSearchBoxClick: () -> Unit,
    onSearchBoxIconClick: () -> Unit
) {
    val appLocalTopColors = LocalAppTopColors.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(boxSize.dp)
    ) {
        // The horizontal order is logo, search box, notification, chat. The search box's end links
        // to notification's start, which links to chat's start, so the box's width is whatever the
        // logo and the two icons leave.
        val (logo, searchBox, notification, chat) = createRefs()
        Image(
            painterResource(R.drawable.ic_header_logo),
            contentDescription = null,
            modifier = Modifier.constrainAs(logo) {
                width = Dimension.value(32.dp)
                height = Dimension.value(32.dp)
                // The logo is centered on the search box rather than on the row. With the 8dp and
                // 12dp margins, its center sits 8 + 18 = 26dp from the top instead of 28dp.
                centerVerticallyTo(searchBox)
                start.linkTo(parent.start, margin = 16.dp)
            },
            colorFilter = ColorFilter.tint(appLocalTopColors.logo)
        )

        Surface(
            Modifier.constrainAs(searchBox) {
                // fillToConstraints makes both dimensions follow the links below. The width spans
                // from the logo's end + 12dp to the notification icon's start - 9dp, and the
                // height is 36dp inside the 56dp row.
                width = Dimension.Companion.fillToConstraints
                height = Dimension.fillToConstraints
                top.linkTo(parent.top, margin = 8.dp)
                bottom.linkTo(parent.bottom, margin = 12.dp)
                start.linkTo(logo.end, margin = 12.dp)
                end.linkTo(notification.start, margin = 9.dp)
            }.scopedClickable(onSearchBoxClick),
            shape = RoundedCornerShape(4.dp),
            color = ColorPalette.SearchBoxBackground
        ) {
            Row(
                Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the hint all the width that the icon and spacer leave. Its 9dp
                // top and bottom padding plus the 18sp line height fill the 36dp box at the
                // default font scale. Long hints are cut to one line with an ellipsis.
                Text(
                    stringResource(R.string.header_search_hint),
                    Modifier
                        .padding(start = 12.dp, top = 9.dp, bottom = 9.dp)
                        .weight(1f),
                    color = ColorPalette.Palette19,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp
                    )
                )
                // The search icon has its own click handler, onSearchBoxIconClick, which is
                // separate from onSearchBoxClick on the whole box.
                Image(
                    painterResource(R.drawable.icon_search_m),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .scopedClickable(onSearchBoxIconClick),
                    colorFilter = ColorFilter.tint(ColorPalette.Palette25)
                )
                // Trailing 12dp gap that mirrors the hint's 12dp start padding.
                Spacer(
                    Modifier
                        .fillMaxHeight()
                        .width(12.dp)
                )
            }
        }

        notificationIcon(
            modifier = Modifier.constrainAs(notification) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                // Centered on the search box like the logo. wrapContent lets the 30dp box from
                // badgedIconButton set the size.
                centerVerticallyTo(searchBox)
                end.linkTo(chat.start, margin = 5.dp)
            },
            redDotState = notificationRedDotState,
            onClick = onNotificationIconClick
        )
        chatIcon(
            modifier = Modifier.constrainAs(chat) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                centerVerticallyTo(searchBox)
                // Chat is anchored 16dp from the end, matching the logo's 16dp start margin, and
                // the notification icon sits 5dp before it.
                end.linkTo(parent.end, margin = 16.dp)
            },
            redDotState = chatRedDotState,
            onClick = onChatIconClick
        )
    }
}
