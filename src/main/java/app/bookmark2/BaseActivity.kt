package app.bookmark2

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: knows whether a dialog may still be shown, restarts itself on
 * refresh and hands its launch extras on to fragments.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * True from onResume until the state is saved; a dialog shown after that would be lost or
     * throw, so callers skip it.
     */
    var canShowDialog = false
        private set

    companion object {
        /**
         * Always a fresh Bundle, empty when the intent or its extras are null.
         */
        @JvmStatic
        fun bundleFromIntent(intent: Intent?): Bundle {
            val bundle = Bundle()
            intent?.extras?.let { bundle.putAll(it) }
            return bundle
        }
    }

    override fun onResume() {
        super.onResume()
        canShowDialog = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        canShowDialog = false
        super.onSaveInstanceState(outState)
    }

    /**
     * Restarts the screen with the intent it was started with.
     */
    open fun refresh() {
        val restart = intent
        finish()
        overridePendingTransition(0, 0)
        startActivity(restart)
        overridePendingTransition(0, 0)
    }

    /**
     * Leaves the screen once its intent has been handed on elsewhere.
     */
    open fun redirectAndFinish() {
        finish()
    }
}
