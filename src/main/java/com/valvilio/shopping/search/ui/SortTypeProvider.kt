/*
 * Feeds Compose previews a single sort option, RELEVANCE, so each preview that uses it renders
 * exactly once.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valvilio.shopping.search.filter.SortType

internal class SortTypeProvider : PreviewParameterProvider<SortType> {
    override val values: Sequence<SortType>
        get() = listOf(SortType.RELEVANCE).asSequence()
}
