package startup

import android.app.Activity

/**
 * Start-up step of the activities that can open first in a process (the link relay); what it
 * set up is not in the tree, and the relay reads nothing from it.
 */
object ActivityInitializer {
    @JvmStatic
    fun initialize(activity: Activity) {
    }
}
