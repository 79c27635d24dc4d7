/*
 * Holds a lazy-list item content lambda whose only call is DividerSection.
 */
package app.search.media

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compare.ui.DividerSection

object ItemContentHolder {
    val itemContentLambda: (@Composable LazyItemScope.() -> Unit) = {
        DividerSection()
    }
}
