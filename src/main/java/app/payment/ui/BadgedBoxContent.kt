package app.payment.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.zIndex

/**
 * Draws a badge only when both a badge and its text are present.
 */
internal class BadgedBoxContent(private val badge: AddOnViewModel, private val badgeText: String?) {
    @Composable
    operator fun invoke(badgedBoxScope: BoxScope) {
        // Compared by reference, so only the NO_BADGE instance itself hides the badge.
        if (badge !== AddOnViewModel.NO_BADGE)
            if (badgeText != null) {
                // The zIndex keeps the badge above its sibling content.
                Badge(
                    modifier = Modifier
                        .offset(y = badge.badgeOffset)
                        .zIndex(1f),
                    containerColor = colorResource(Res.color.active),
                    contentColor = colorResource(Res.color.title_text_color),
                    content = {
                        BadgeTextContent(badgeText).invoke()
                    }
                )
            }
    }
}
