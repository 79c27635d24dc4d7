/*
 * Renders a lazy list item that shows the given categories as a Breadcrumb, with test tags for the
 * list and its buttons.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.product.image.Breadcrumb
import app.shop.compose.noIndication

class CategoryListItem(
    val modifier: Modifier,
    val categories: ArrayList<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the breadcrumb is not
        // emitted again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The caller's modifier comes first in the chain, before h_2.a and noIndication. The
            // two nulls leave those Breadcrumb arguments unset.
            Breadcrumb(
                noIndication(modifier.then(h_2.a)),
                categories,
                "product_detail_category_list",
                "product_detail_category_button",
                null,
                null,
                composer,
                3456,
            )
        }
    }
}
