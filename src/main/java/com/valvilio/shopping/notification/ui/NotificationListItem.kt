/*
 * Builds the Compose UI for the notification screen: a shared empty-state layout with two
 * variants, the scrolling notification list, each message row, and a banner that opens
 * notification settings. NotificationList walks the history list. It draws a row for each
 * NotificationMessage and shows the settings banner for a NotificationPrompt only when the
 * category id is 0. It also ties the host's swipe-refresh layout to the list's scroll position.
 * Row taps go back to the caller through callbacks, while the no-message button and the banner act
 * on their own through GMUtils and ActivityLauncher.
 */
package com.valvilio.shopping.notification.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import coil.compose.AsyncImage

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.utils.formatRelativeTime
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout
import com.valvilio.shopping.compose.withPlatinumBackground
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher
import com.valvilio.shopping.notification.model.NotificationData
import com.valvilio.shopping.notification.model.NotificationMessage
import com.valvilio.shopping.notification.model.NotificationPrompt
import com.valvilio.tech.mobile.push.model.HistoryStatusType

import java.util.Date

/**
 * The image and headline are fixed, while the description, button label and button colors all come
 * from viewType as resource ids; EmptySample supplies values for previews.
 */
@Composable
fun EmptyView(@PreviewParameter(EmptySample::class) viewType: EmptyViewType, buttonAction: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .withPlatinumBackground(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.empty_view),
            contentDescription = null,
            modifier = Modifier.size(165.dp)
        )
        Text(
            text = stringResource(id = R.string.empty_message),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(id = R.color.black_87),
            fontSize = 17.sp
        )
        Text(
            text = stringResource(id = viewType.description),
            modifier = Modifier.padding(top = 4.dp),
            color = colorResource(id = R.color.black_87),
            fontSize = 14.sp
        )
        // The padding comes before height and width, so it is added outside the button: the slot
        // is 215+160=375dp wide and 44+32=76dp tall, while the visible button stays 215x44dp.
        Button(modifier = Modifier
            .padding(top = 32.dp)
            .padding(horizontal = 80.dp)
            .height(44.dp)
            .width(215.dp), onClick = buttonAction,
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.button_border)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = viewType.buttonBackgroundColor), contentColor = colorResource(id = viewType.buttonContentColor))) {
            Text(text = stringResource(id = viewType.buttonText))
        }
    }
}

@Composable
fun NoLogInView(onClick: () -> Unit) {
    // The caller decides what the button does, for example starting a login.
    EmptyView(EmptyViewType.NO_LOGIN, onClick)
}

@Composable
fun NoMessageView(activity: FragmentActivity) {
    // The button restarts home through GMUtils, which is why this variant needs the hosting
    // FragmentActivity rather than a callback.
    EmptyView(EmptyViewType.NO_MESSAGE) {
        GMUtils.restartHome(activity)
    }
}

@Composable
fun NotificationList(histories: List<NotificationData>,
                     refreshLayout: ConditionSwipeRefreshLayout,
                     category: NotificationCategoryInfo.Category?,
                     itemClickListener: (NotificationMessage) -> Unit) {
    // The state is kept across recompositions; reading firstVisibleItemIndex during composition
    // makes this function recompose when the first visible item changes.
    val state = rememberLazyListState()
    // Pull-to-refresh is on only while item 0 is the first visible item, for example index 0 gives
    // on and index 3 gives off, so a downward drag in mid-list does not start a refresh.
    refreshLayout.setRefreshEnabled(
        state.firstVisibleItemIndex == 0
    )
    LazyColumn(
        modifier = Modifier
            .withPlatinumBackground()
            .fillMaxSize(),
        state = state
    ) {
        // Items are looked up by position in histories, so each list slot matches one history
        // entry.
        items(histories.count()) { index ->
            val data = histories[index]
            // This when has no else branch, so any other NotificationData subtype takes a slot but
            // draws nothing.
            when (data) {
                is NotificationMessage -> {
                    NotificationListItem(data) { itemClickListener(data) }
                }

                is NotificationPrompt -> {
                    // A null category makes categoryId null, which is not 0, so the banner shows
                    // only for category id 0; prompts in other categories render empty.
                    if (category?.categoryId == 0) {
                        OpenNotificationSwitchItem()
                    }
                }
            }
        }
        // This 16dp grey band is always the last item, even when histories is empty.
        item {
            Divider(
                color = colorResource(id = R.color.grey_93),
                thickness = 16.dp
            )
        }
    }
}

@Composable
fun NotificationListItem(@PreviewParameter(HistoryDataSample::class) history: NotificationMessage, itemClickAction: () -> Unit) {
    // A message with null data is skipped entirely; the later safe calls on data stay because data
    // is not a local value.
    if (history.data == null) return
    // Unread messages get the background_grey fill; all other statuses get mildWhite.
    Column(
        modifier = Modifier
            .background(
                if (history.status == HistoryStatusType.UNREAD) {
                    colorResource(id = R.color.background_grey)
                } else {
                    colorResource(id = R.color.mildWhite)
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // clickable comes after padding, so taps in the 16dp/8dp margin do not trigger
        // itemClickAction.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable {
                    itemClickAction.invoke()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the optional 50dp
            // thumbnail.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title shows only when it is non-null and non-empty, so toString here never
                // yields the text "null".
                if (!history.data?.title.isNullOrEmpty()) {
                    Text(
                        text = history.data?.title.toString(),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = colorResource(id = R.color.black_3a),
                        fontSize = 14.sp
                    )
                }
                // The message is capped at three lines with an ellipsis; the check above means
                // message is non-null when it is read with !!.
                if (history.data?.message?.isNotEmpty() == true) {
                    Text(
                        text = history.data?.message!!,
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = colorResource(id = R.color.love_brown),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
                // The time line always shows, formatted relative to now by formatRelativeTime.
                Text(
                    text = formatRelativeTime(Date(history.registerDate)),
                    color = colorResource(id = R.color.black_87),
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }

            // The thumbnail appears only for a non-empty URL. It is loaded with the app's shared
            // Coil loader and stretched to 50dp by FillBounds, which ignores aspect ratio.
            if (!history.data?.imageURL.isNullOrEmpty()) {
                AsyncImage(
                    model = history.data?.imageURL.toString(),
                    contentDescription = null,
                    imageLoader = App.get().coilImageLoader,
                    modifier = Modifier
                        .size(50.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        // The 16dp indent lines the divider up with the row's horizontal padding.
        Divider(
            color = colorResource(id = R.color.light_grey_btn),
            startIndent = 16.dp
        )
    }
}

@Composable
@Preview
fun OpenNotificationSwitchItem() {
    // The context is read during composition because the clickable lambda is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // Padding comes before background, so the navy rounded card sits inside an 8dp margin, and the
    // whole card is the tap target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(
                colorResource(id = R.color.navy_bg),
                shape = RoundedCornerShape(4.dp)
            )
            .clickable {
                ActivityLauncher.openNotificationSettings(context)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = 12.dp)
                .size(50.dp),
            painter = painterResource(id = R.drawable.push_ico),
            contentDescription = null
        )
        // weight(1f) lets the text take the leftover width, which pushes the arrow image to the
        // right end.
        Column(
            modifier = Modifier
                .padding(start = 18.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.notification_open),
                color = colorResource(id = R.color.white),
                fontSize = 14.sp
            )
            Text(
                text = stringResource(id = R.string.notification_open_description),
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(id = R.color.white),
                fontSize = 12.sp
            )
        }
        Image(
            modifier = Modifier
                .padding(end = 17.dp),
            painter = painterResource(id = R.drawable.arrow),
            contentDescription = null
        )
    }
}
