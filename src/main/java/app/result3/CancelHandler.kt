package app.result3

/**
 * Default cancel handler that does nothing.
 */
class CancelHandler : () -> Unit {
    override fun invoke() {}
}
