/*
 * Lays out a shopping guide inside a caller-supplied ConstraintLayout scope. For the payment guide
 * type, a tinted, bordered row with a checkmark icon and the pay-type string is placed at the top.
 * Below it, an Android view built by the fragment is embedded at full width. Both pieces carry
 * test tags for UI tests.
 */
package app.productdetail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.shop.compose.withTestTag
import app.ui.style.Palette09
import app.ui.style.Palette20
import com.valvilio.shopping.R

@Composable
fun ShoppingGuideContent(
    scope: ConstraintLayoutScope,
    onLoad: () -> Unit,
    fragment: ShoppingGuideFragment
) {
    with(scope) {
        // Destructuring takes the first two references in order: header anchors the row and
        // webView anchors the embedded view, and the constraints below link them.
        val (header, webView) = createRefs()
        // The footer label is only shown for the payment guide
        if (fragment.guideType == ShoppingGuideFragment.GuideType.PAYMENT) {
            // The bottom padding comes before the background, so the tinted area excludes the 16dp
            // gap below. The background is drawn before the border, so the rectangular fill sits
            // under a 4dp-rounded outline of the same color.
            Row(
                modifier = Modifier
                    .constrainAs(header) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .background(Palette20, RectangleShape)
                    .border(1.dp, Palette20, RoundedCornerShape(4.dp))
                    .withTestTag("product_detail_shopping_guide_footer_label"),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.checkmark),
                    contentDescription = "information icon",
                    modifier = Modifier.padding(start = 12.dp)
                )

                // The label is read through the fragment's resources rather than from the
                // composition.
                val payType = fragment.getString(R.string.paytype)
                Text(
                    text = payType,
                    modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                    style = TextStyle(color = Palette09, fontSize = 14.sp)
                )
            }
        }

        // The factory runs when the view is first created and builds the view from the fragment.
        // The view is then placed under the header's bottom edge and aligned to its start.
        AndroidView(
            factory = { context -> fragment.createHtmlContentView(context) },
            modifier = Modifier
                .constrainAs(webView) {
                    top.linkTo(header.bottom)
                    start.linkTo(header.start)
                }
                .fillMaxWidth()
                .withTestTag("product_detail_shopping_guide_html_content")
        )
    }
}
