/*
 * Keeps one composable lambda that shows the full-size loading view in a static field, so it is
 * built only once.
 */
package com.valvilio.shopping.search.filter

import androidx.compose.runtime.Composable
import com.valvilio.shopping.common.ui.widget.loading.RakutenMaxSizeLoadingView

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsBrandListActivityKt {
    @JvmField
    val loadingContent: @Composable () -> Unit = {
        RakutenMaxSizeLoadingView()
    }
}
