/*
 * Holds three composable lambdas for lazy-list items that draw a footer label between two thin
 * dividers. Each lambda hands its LazyItemScope to a private object called through invoke. The
 * leading and trailing objects draw identical 1dp dividers in ColorPalette.Palette16, inset 16dp
 * from the start. The label comes from a string resource and carries a fixed test tag.
 */
package app.payment.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.style.ColorPalette
import com.valvilio.shopping.R

internal object ShoppingGuideLambdas {
    /**
     * Because the lambdas are stored in vals, the same instances are returned on every read.
     */
    val spacerBeforeFooterLambda: @Composable LazyItemScope.() -> Unit = { LeadingSpacerContent(this) }

    val footerLabelLambda: @Composable LazyItemScope.() -> Unit = { FooterLabelContent(this) }

    val spacerAfterFooterLambda: @Composable LazyItemScope.() -> Unit = { TrailingSpacerContent(this) }

    private object FooterLabelContent {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            // The fixed tag lets UI tests find this label by name.
            InfoText(
                text = stringResource(R.string.shopping_guide_footer_label),
                modifier = Modifier.padding(16.dp),
                hardCodedTestTag = "product_detail_shopping_guide_footer_label"
            )
        }
    }

    private object LeadingSpacerContent {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = ColorPalette.Palette16,
                thickness = 1.dp
            )
        }
    }

    private object TrailingSpacerContent {
        @Composable
        operator fun invoke(scope: LazyItemScope) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                color = ColorPalette.Palette16,
                thickness = 1.dp
            )
        }
    }
}
