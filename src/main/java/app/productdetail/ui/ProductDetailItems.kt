/*
 * Holds the product detail list rows as LazyItemScope composable lambdas, each calling one item
 * composable, kept in one object so callers pass the same lambda instance every time.
 */
package app.productdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ProductDetailItems {

    val topDividerItem: @Composable LazyItemScope.() -> Unit = { TopDividerItem() }

    val bottomDividerItem: @Composable LazyItemScope.() -> Unit = { BottomDividerItem() }

    val spacerItem: @Composable LazyItemScope.() -> Unit = { SpacerItem() }

    val recommendationSectionItem: @Composable LazyItemScope.() -> Unit = { RecommendationSectionItem() }

    val loadingItem: @Composable LazyItemScope.() -> Unit = { LoadingItem() }

}
