/*
 * Compose screens for a notification history view: a shared error layout, a scrolling list of
 * history entries, one row per message, and a settings prompt card. ErrorBody takes a
 * NotificationErrorType and a click action, and NoLoginContent and ActivityErrorContent each pass
 * their own type and action to it. HistoryList chooses, by entry type, whether to render
 * HistoryItem or EmptyHistory. While composing, it also writes its scroll-at-top state into the
 * ConditionSwipeRefreshLayout it is given, so that view's canRefresh flag is shared state that
 * this code keeps updated.
 */
package app.notification.history

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout
import notification.NotificationBase as NotificationHistoryEntry
import notification.EmptyNotification as NotificationHistoryHeader
import notification.NotificationMessage as NotificationHistoryItem
import com.valvilio.tech.mobile.push.model.HistoryStatusType as ReadStatus
import androidx.compose.ui.draw.clip as clipWithShape
import app.ui.style.ColorPalette
import util.DateUtils
import java.util.Date

/**
 * Draws a fixed error image and a generic error heading. The subtitle, button label and both
 * button colors are resource IDs read from viewType, and buttonAction is passed unchanged to the
 * button's onClick.
 */
@Composable
fun ErrorBody(viewType: NotificationErrorType, buttonAction : () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Palette16),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_placeholder_error_100dp),
            contentDescription = null,
            modifier = Modifier.size(165.dp)
        )
        Text(
            text = stringResource(R.string.string_error),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.text_primary),
            fontSize = 17.sp,
        )
        // viewType.title goes to stringResource, so it must be a string resource ID and not
        // literal text.
        Text(
            text = stringResource(viewType.title),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
        )
        // The padding comes before height and width, so the button itself is 215 by 44 dp and the
        // padding adds space around it.
        Button(
            onClick = buttonAction,
            modifier = Modifier
                .padding(top = 32.dp)
                .padding(horizontal = 80.dp)
                .height(44.dp)
                .width(215.dp),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(R.color.button_border)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(viewType.buttonBackgroundColor),
                contentColor = colorResource(viewType.buttonContentColor)
            )
        ) {
            Text(
                text = stringResource(viewType.button),
            )
        }
    }
}

/**
 * Only supplies the NO_LOGIN type and forwards the caller's click handler.
 */
@Composable
fun NoLoginContent(onClick : () -> Unit) {
    ErrorBody(
        viewType = NotificationErrorType.NO_LOGIN,
        buttonAction = onClick
    )
}

@Composable
fun ActivityErrorContent(activity : FragmentActivity) {
    // remember is keyed on activity, so every recomposition gets the same lambda instance until a
    // different activity is passed in.
    val onClick = remember(activity) { {
        activity.ErrorNoMessage()
    }}
    ErrorBody(
        viewType = NotificationErrorType.NO_MESSAGE,
        buttonAction = onClick
    )
}

@Composable
fun HistoryList(
    histories: List<NotificationHistoryEntry>,
    refreshLayout : ConditionSwipeRefreshLayout,
    category : NotificationCategoryInfo.Category?,
    itemClickListener : (NotificationHistoryItem) -> Unit
) {
    val listState = rememberLazyListState()
    // Keep the swipe-refresh condition in sync with the list being at its top
    val isAtTop = listState.firstVisibleItemIndex == 0
    // Reading firstVisibleItemIndex during composition makes this run again whenever the index
    // changes. The check writes only on a change: scrolling to index 3 sets canRefresh to false
    // once, and returning to index 0 sets it back to true.
    if (isAtTop != refreshLayout.canRefresh) {
        refreshLayout.canRefresh = isAtTop
    }
    LazyColumn(
        modifier = Modifier
            .background(ColorPalette.Palette16)
            .fillMaxSize(),
        state = listState,
        content = {
            items(histories) { entry ->
                when (entry) {
                    is NotificationHistoryItem -> {
                        // The row's no-argument click is wrapped here so the listener receives the
                        // entry that was tapped.
                        HistoryItem(history = entry) { itemClickListener(entry) }
                    }
                    is NotificationHistoryHeader -> {
                        // A header entry draws EmptyHistory only when the category ID is 0. With a
                        // null category the safe call yields null, which is not 0, so nothing is
                        // drawn for it.
                        if (category?.categoryId == 0) {
                            EmptyHistory()
                        }
                    }
                }
            }
        }
    )

}

/**
 * Draws one message row whose background color shows read state: title, up to three lines of
 * message, a formatted date and an optional thumbnail on the right.
 */
@Composable
fun HistoryItem(
    history : NotificationHistoryItem,
    itemClickAction : () -> Unit
) {
    // A message with null data returns early, so it takes no space in the list, not even a
    // divider.
    val info = history.data ?: return
    // Every status other than UNREAD uses the read color.
    val colorRes = if (history.status == ReadStatus.UNREAD) {
        R.color.unread
    } else {
        R.color.read
    }
    Column(
        modifier = Modifier.background(colorResource(colorRes))
    ) {
        // clickable comes after padding, so only the inner area responds to taps; the 16 dp side
        // and 8 dp top and bottom insets do not.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp)
                .clickable(onClick = itemClickAction),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the text column all width the thumbnail leaves free, and the end
            // padding keeps 8 dp between them.
            Column(
                modifier = Modifier
                    .weight(1.0f)
                    .padding(end = 8.dp)
            ) {
                // Both a null title and an empty title are skipped, so no blank gap is left above
                // the message.
                if (!info.title.isNullOrEmpty()) {
                    Text(
                        text = info.title,
                        color = colorResource(R.color.text_secondary),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 4.dp)
                    )
                }
                // The message is checked only for length, so this code expects it never to be
                // null.
                if (info.message.length > 0) {
                    Text(
                        text = info.message,
                        color = colorResource(R.color.text_body),
                        fontSize = 13.sp,
                        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 4.dp),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Date(long) reads registerDate as milliseconds since the epoch.
                Text(
                    text = DateUtils.format(Date(history.registerDate)),
                    color = colorResource(R.color.text_primary),
                    fontSize = 10.sp,
                    maxLines = 1,
                )
            }

            // A thumbnail appears only when the URL is non-null and non-empty. It loads through
            // the app's shared image loader and is cropped to a 50 dp rounded square.
            info.imageURL?.let {
                if (it.isNotEmpty()) {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        imageLoader = App.instance.imageLoader,
                        modifier = Modifier
                            .size(50.dp)
                            .clipWithShape(RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // The 16 dp indent matches the row's start padding, so the divider lines up with the text.
        Divider(
            color = colorResource(R.color.divider),
            startIndent = 16.dp,
        )
    }
}

/**
 * A prompt card whose tap calls openAppSettings on the current context.
 */
@Composable
fun EmptyHistory() {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(colorResource(R.color.empty_history_bg), RoundedCornerShape(4.dp))
            .clickable {
                context.openAppSettings()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_notification),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = 12.dp)
                .size(50.dp)
        )
        // Weight 1 lets the text take the free width and pushes the arrow image to the end of the
        // row.
        Column(
            modifier = Modifier
                .padding(start = 18.dp)
                .weight(1.0f)
        ) {
            Text(
                text = stringResource(R.string.empty_title),
                fontSize = 14.sp,
                color = colorResource(R.color.text_muted)
            )
            Text(
                text = stringResource(R.string.empty_body),
                modifier = Modifier.padding(top = 2.dp),
                fontSize = 12.sp,
                color = colorResource(R.color.text_muted)
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_notice_arrow),
            contentDescription = null,
            modifier = Modifier.padding(end = 17.dp)
        )
    }
}
