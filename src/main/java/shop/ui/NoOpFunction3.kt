package shop.ui

import B0.u_2
import app.search.model.SearchDoc

/**
 * Accepts the bound-items callback and deliberately ignores every argument.
 */
class NoOpFunction3 : Function3<Int, List<SearchDoc>, u_2, Unit> {
    override fun invoke(p1: Int, p2: List<SearchDoc>, p3: u_2) = Unit
}
