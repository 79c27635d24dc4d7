/*
 * Click callback that reports the negation of the value captured at construction.
 */
package tordenia

internal class OnToggleLambda(
    private val onChange: (Boolean) -> Unit,
    private val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        onChange(!value)
    }
}
