/*
 * Compose preview provider that yields exactly one state, NotificationState.NO_LOGIN.
 */
package com.valvilio.shopping.notification.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class EmptySample : PreviewParameterProvider<NotificationState> {
    override val values: Sequence<NotificationState>
        get() = sequenceOf(NotificationState.NO_LOGIN)
}
