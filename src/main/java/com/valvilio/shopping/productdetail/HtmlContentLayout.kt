/*
 * Lays out HTML content inside a ConstraintLayout scope passed in by the caller: an information
 * banner on top when the fragment is in payment mode, then a web view built by HtmlWebViewFactory
 * below it. Content reads the payment mode and a string resource from the fragment and constrains
 * both children against fresh references. It also tells the caller through onHelpersChanged when
 * the scope's helpers changed while it composed.
 */
package com.valvilio.shopping.productdetail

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.theme.RakutenColor as AppColors

/**
 * Keeps no state of its own; each Content call resets the scope and reuses the fragment for
 * strings and the web view factory.
 */
class HtmlContentLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: HtmlContentDisplayFragment
) {

    @Composable
    fun Content() {
        // Snapshot taken before reset, so the comparison at the end detects a change in helpers
        // made during this composition.
        val orCreateKey = scope.helpersHashCode
        // Clearing the scope makes createRefs hand out a fresh pair of references on every
        // recomposition.
        scope.reset()
        val createRefs = scope.createRefs()
        // Both references are created even when the banner is not shown, because the web view is
        // always linked to the banner's reference.
        val (iconKaikatsuTopIcon, tmiContents) = createRefs
        // The banner appears only in PAYMENT mode.
        if (fragment.paymentMode == HtmlContentDisplayFragment.PaymentMode.PAYMENT) {
            Row(
                modifier = with(scope) {
                    // Bottom padding comes before background, so the 16dp gap below the banner is
                    // left outside the filled area.
                    Modifier
                        .constrainAs(iconKaikatsuTopIcon) {
                            top.linkTo(parent.top, margin = 0.dp)
                            start.linkTo(parent.start, margin = 0.dp)
                        }
                        .fillMaxWidth()
                        .padding(0.dp, 0.dp, 0.dp, 16.dp)
                        .background(AppColors.antiFlashWhite)
                        .border(
                            1.dp,
                            AppColors.antiFlashWhite,
                            RoundedCornerShape(4.dp)
                        )
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon
                Image(
                    painter = painterResource(id = R.drawable.icon_information),
                    contentDescription = "information icon",
                    modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp)
                )
                // Text
                Text(
                    style = TextStyle(
                        color = AppColors.sonicSilver,
                        fontSize = 14.sp,
                    ),
                    text = fragment.getString(R.string.message_payment_mode_bnpl),
                    modifier = Modifier.padding(8.dp, 12.dp, 12.dp, 12.dp)
                )

            }
        }

        // The factory is remembered per fragment, so a new one is built only when the fragment
        // changes.
        AndroidView(
            factory = remember(fragment) { HtmlWebViewFactory(fragment) },
            modifier = with(scope) {
                Modifier.constrainAs(tmiContents) {
                    top.linkTo(iconKaikatsuTopIcon.bottom)
                    start.linkTo(iconKaikatsuTopIcon.start)
                    end.linkTo(iconKaikatsuTopIcon.end)
                }.fillMaxWidth()
            }
        )

        // Notify the caller only when the helper hash differs from the snapshot taken at the
        // start.
        if (scope.helpersHashCode != orCreateKey) {
            onHelpersChanged()
        }
    }
}
