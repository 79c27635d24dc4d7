/*
 * Renders a badge label as a composable called through invoke, at size 12 with zero letter
 * spacing, both from getNonScaledSp.
 */
package app.payment.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.shop.compose.getNonScaledSp

internal class BadgeTextContent(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            letterSpacing = getNonScaledSp(0),
            fontSize = getNonScaledSp(12)
        )
    }
}
