/*
 * Callback taking an index, search docs and coordinates that ignores every argument.
 */
package shop.ui

import androidx.compose.ui.layout.LayoutCoordinates
import app.search.model.SearchDoc

class NoOpFunction3 : Function3<Int, List<SearchDoc>, LayoutCoordinates, Unit> {
    override fun invoke(p1: Int, p2: List<SearchDoc>, p3: LayoutCoordinates) = Unit
}
