/*
 * Sort-type callback that ignores every selection it receives.
 */
package app.chat.ui

import com.valvilio.shopping.search.filter.SortType

class NoOpItemHandler : Function1<SortType, Unit> {

    override fun invoke(p1: SortType) {
    }
}
