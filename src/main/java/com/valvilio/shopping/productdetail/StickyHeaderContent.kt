/*
 * Shows the shop tabs as a header pinned to the top center of an enclosing Box, animating in and
 * out as the isHeaderVisible state changes.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner

class StickyHeaderContent(
    private val boxScope: BoxScope,
    private val isHeaderVisible: State<Boolean>,
    private val context: Context,
    private val productDetailViewModel: ProductDetailViewModel,
    private val lifecycleOwner: LifecycleOwner
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // align exists only in BoxScope, so this with block lets the header be placed against the
        // outer Box even though it is composed from a lazy list item.
        with(boxScope) {
            // Reading isHeaderVisible.value subscribes to the state, so a change recomposes and
            // runs either a vertical slide in or a fade combined with a slide out.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.TopCenter),
                visible = isHeaderVisible.value,
                enter = slideInVertically(),
                exit = fadeOut() +
                        slideOutVertically()
            ) {
                shopTabs(
                    context,
                    productDetailViewModel,
                    lifecycleOwner
                )
            }
        }
    }
}
