/*
 * Holds two static composable lambdas: one takes a list and has an empty body, and one takes no
 * arguments and does nothing except skip its group when allowed.
 */
package app.chat.ui

import composition.ComposableLambda
import runtime.Composer

object ChatComposables {
    @JvmField
    val listContent: ComposableLambda = ComposableLambda(
        -1965607358,
        false,
        object : (List<*>, Composer, Int) -> Unit {
            override fun invoke(items: List<*>, composer: Composer, changed: Int) {}
        }
    )

    @JvmField
    val composerContent: ComposableLambda = ComposableLambda(
        716073985,
        false,
        object : (Composer, Int) -> Unit {
            override fun invoke(composer: Composer, changed: Int) {
                // Skips only when the low two bits of changed equal 2 and the composer reports it
                // is skipping.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                }
            }
        }
    )
}
