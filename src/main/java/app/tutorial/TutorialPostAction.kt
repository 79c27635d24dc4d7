package app.tutorial

import com.valvilio.shopping.tutorial.TutorialActivity

/**
 * Posted to the pager once it is set up: draws the indicator for the first page.
 */
class TutorialPostAction(private val activity: TutorialActivity) : Runnable {
    override fun run() {
        activity.pageChangeListener.onPageSelected(0)
    }
}
