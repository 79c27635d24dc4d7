/*
 * A string callback that ignores the value it receives.
 */
package app.gallery

class NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) { }
}
