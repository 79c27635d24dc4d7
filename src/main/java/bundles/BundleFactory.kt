package bundles

import android.os.Bundle

/**
 * Makes the empty argument bundles the screens fill from their intents' extras.
 */
object BundleFactory {
    fun create(): Bundle = Bundle()
}
