/*
 * Draws a maroon badge with white text inside a caller's BoxScope. The badge is moved down or up
 * by the badge's own badgeOffset and raised above its siblings with zIndex. BadgeTextContent
 * supplies the label.
 */
package app.payment.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ui.CartIconAndBadgeOffset

internal class BadgedBoxContent(private val badge: CartIconAndBadgeOffset, private val badgeText: String?) {
    @Composable
    operator fun invoke(badgedBoxScope: BoxScope) {
        // Nothing is drawn when the badge is NO_BADGE or the text is null. An empty string still
        // produces a badge.
        if (badge !== CartIconAndBadgeOffset.NO_BADGE)
            if (badgeText != null) {
                Badge(
                    modifier = Modifier
                        .offset(y = badge.badgeOffset.dp)
                        .zIndex(1f),
                    containerColor = colorResource(R.color.Maroon),
                    contentColor = colorResource(R.color.White),
                    content = {
                        BadgeTextContent(badgeText).invoke()
                    }
                )
            }
    }
}
