/*
 * Shows the string resource given by an AddToCartButtonType's title as bold text at size 14, so
 * the label follows whichever type the caller passes.
 */
package app.payment.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.shop.compose.getNonScaledSp
import com.valvilio.shopping.productdetail.ui.AddToCartButtonType

internal class ButtonIconContent(private val icon: AddToCartButtonType) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(icon.title),
            fontSize = getNonScaledSp(14),
            fontWeight = FontWeight.Bold
        )
    }
}
