/*
 * Wraps a no-argument lambda as a Function0 whose invoke just runs it.
 */
package shop.ui

class ActionFunction0(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
