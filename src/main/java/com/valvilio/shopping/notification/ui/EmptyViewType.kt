/*
 * Pairs each empty-state case with a description, a button label and the button's background and
 * content colors, all as Android resource IDs.
 */
package com.valvilio.shopping.notification.ui

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.valvilio.shopping.R

enum class EmptyViewType(
    @StringRes
    val description: Int,
    @ColorRes
    val buttonBackgroundColor: Int,
    @ColorRes
    val buttonContentColor: Int,
    @StringRes
    val buttonText: Int
) {
    NO_MESSAGE(
        R.string.notification_no_messages,
        R.color.tubePink,
        R.color.white,
        R.string.continue_shopping_button
    ),
    /**
     * Uses the same two colors as NO_MESSAGE, swapped: a white button with pink content.
     */
    NO_LOGIN(
        R.string.notification_sign_in,
        R.color.white,
        R.color.tubePink,
        R.string.sign_in_button
    )
}
