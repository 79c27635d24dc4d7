package app.payment.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.shop.compose.getNonScaledSp

/**
 * Shows the bold title text of a bottom action.
 */
internal class ButtonIconContent(private val icon: BottomActions) {
    @Composable
    operator fun invoke() {
        // Non-scaled sp keeps the label at 14 whatever the system font scale.
        Text(
            text = stringResource(icon.titleRes),
            fontSize = getNonScaledSp(14),
            fontWeight = FontWeight.Bold
        )
    }
}
