/*
 * Renders the product name as one line of text in a lazy list item. It reads the shop item from
 * the product view model each time the item composes and styles the text through D2_2.b with a
 * test tag.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.payment.ShopItemUiModel
import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import P.D2_2

class ProductNameLabel(
    val viewModel: ProductDetailViewModel,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the text is not read or
        // drawn again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value is read once per composition; a null shop item or a null name shows an
            // empty string.
            val text = (viewModel.shopItem.value as ShopItemUiModel?)?.name ?: ""
            // The test tag is applied last, over the noIndication and f_2 chain.
            val modifier = withTestTag(
                f_2.g(
                    f_2.e(noIndication(h_2.a), 16f, 0f, 2),
                    0f,
                    0f,
                    0f,
                    8f,
                    7,
                ),
                "product_detail_product_name_label",
            )
            // The font size is built from 17 and passed as the fourth argument. Colour, weight and
            // the other style arguments stay at zero or null, unlike TagLineLabel.
            val fontSize = a1.v_2.b(17)
            D2_2.b(
                text,
                modifier,
                0L,
                fontSize,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                131060,
            )
        }
    }
}
