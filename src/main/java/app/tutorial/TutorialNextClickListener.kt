package app.tutorial

import android.view.View
import com.valvilio.shopping.tutorial.TutorialActivity

/**
 * The tutorial's close button, shown on the last page: ends the tutorial.
 */
class TutorialNextClickListener(private val activity: TutorialActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
