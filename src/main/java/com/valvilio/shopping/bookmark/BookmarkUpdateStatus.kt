/*
 * Pairs each bookmark add or delete outcome with an icon and a message resource for display.
 */
package com.valvilio.shopping.bookmark

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

enum class BookmarkUpdateStatus(@DrawableRes val icon: Int = 0, @StringRes val message: Int = 0) {
    ADD_SUCCESS(R.drawable.ic_bookmark_added, R.string.bookmark_success_add),
    ADD_REACH_LIMIT(R.drawable.ic_bookmark_error, R.string.bookmark_error_add),
    DELETE_SUCCESS(R.drawable.ic_bookmark_removed, R.string.bookmark_success_remove),
    /**
     * ERROR takes the defaults, so both its icon and message are 0.
     */
    ERROR
}
