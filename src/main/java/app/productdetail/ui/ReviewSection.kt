/*
 * Renders the review summary item: the rating and the review count go to ReviewCountLabels, with a
 * click action that opens the review list. The click action is kept in the composer inside a
 * replace group. It is built again only when the view model or context instance changes.
 */
package app.productdetail.ui

import android.content.Context
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.review.ReviewCountLabels
import app.shop.compose.noIndication
import app.shop.compose.withTestTag
import com.valvilio.shopping.productdetail.ProductDetailViewModel

class ReviewSection(
    val viewModel: ProductDetailViewModel,
    val context: Context,
    val rating: Float,
    val reviewCount: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the section is skipped and
        // the remembered action stays.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val horizontal = 16f
            val modifier = withTestTag(
                f_2.g(
                    noIndication(h_2.a),
                    horizontal,
                    0f,
                    horizontal,
                    8f,
                    2,
                ),
                "product_detail_review_section",
            )
            // The replace group wraps the remember step so its slot is read and written at a fixed
            // position. startReplaceGroup and endReplaceGroup must stay paired.
            composer.startReplaceGroup(1056949575)
            // The two checks are joined with or, not ||, so both calls always run and each
            // instance is recorded every time.
            val inputsChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
            var onClick = composer.rememberedValue()
            // The click action is remembered until the view model or context changes
            if (inputsChanged || onClick == Composer.Empty) {
                onClick = OpenReviewListAction(viewModel, context)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val function = onClick as () -> Unit
            composer.endReplaceGroup()
            // The remembered function and the tagged modifier go into d_2.c, and the result
            // becomes the labels' modifier.
            ReviewCountLabels(
                androidx.compose.foundation.d_2.c(7, modifier, null, function, false),
                rating,
                reviewCount,
                "product_detail_review_count_button",
                0L,
                composer,
                3072,
            )
        }
    }
}
