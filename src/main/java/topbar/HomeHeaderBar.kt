package topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.topbar.headerBar

/**
 * Home's header: the top bar in the theme's colours, with the search box, the notification icon
 * (shopper notifications) and the chat icon, each badged from its state.
 */
@Composable
fun HomeHeaderBar(
    isDark: Boolean,
    logoIcon: String?,
    hasUnread: State<Boolean>,
    onSearchBoxClick: () -> Any?,
    chatActivated: State<Boolean>,
    onNotificationClick: (Boolean) -> Any?,
    onChatClick: () -> Any?,
    onSearchIconClick: () -> Any?,
) = headerBar(
    isVisible = isDark,
    title = logoIcon,
    notificationRedDotState = hasUnread,
    onNotificationIconClick = { onNotificationClick(false) },
    chatRedDotState = chatActivated,
    onChatIconClick = { onChatClick() },
    onSearchBoxClick = { onSearchBoxClick() },
    onSearchBoxIconClick = { onSearchIconClick() },
)
