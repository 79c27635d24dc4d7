package app.campaign.ui

import B0.u_2

/**
 * Row layout callback that ignores every call.
 */
internal class NoOpFunction3 : Function3<Int, List<Any>, u_2, Unit> {
    override fun invoke(index: Int, items: List<Any>, value: u_2) {}
}
