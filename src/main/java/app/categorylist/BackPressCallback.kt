package app.categorylist

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.valvilio.shopping.category.CategoryListActivity

/**
 * Cancels and closes the category list on back press.
 */
class BackPressCallback(private val activity: CategoryListActivity) : OnBackPressedCallback(true) {
    /**
     * Returns the launch intent as cancel data, so the caller gets its original extras back.
     */
    override fun handleOnBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED, activity.intent)
        activity.finish()
    }
}
