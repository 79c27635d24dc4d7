package app.subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

/**
 * The outcome of a bookmark request; the statuses the user is told about carry an icon and a
 * message (0 where there is none).
 */
enum class BookmarkStatus(@DrawableRes val icon: Int = 0, @StringRes val messageResource: Int = 0) {
    ADD_SUCCESS(R.drawable.ic_bookmark_added, R.string.bookmark_success_add),
    ADD_EXISTS,
    ADD_REACH_LIMIT(R.drawable.ic_bookmark_error, R.string.bookmark_error_add),
    DELETE_SUCCESS(R.drawable.ic_bookmark_removed, R.string.bookmark_success_remove),
    OPERATION_CANCELLED,
    USER_NOT_LOGGED_IN,
    ERROR
}
