/*
 * Refreshes feature flags in the calling coroutine, then launches a job on the activity's
 * lifecycleScope that stops the loading layout and scrolls the content ScrollView back to the top.
 */
package app.screens

import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import app.settings.FeatureFlags
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.category.ui.RakutenLoadingLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTopLambda(activity: MoreActivity, layout: RakutenLoadingLayout) : suspend (CoroutineScope) -> Unit {
    private val activity: MoreActivity = activity
    private val layout: RakutenLoadingLayout = layout

    override suspend fun invoke(scope: CoroutineScope) {
        FeatureFlags.refresh()
        // The job is cancelled if the activity's lifecycle is destroyed before it runs.
        activity.lifecycleScope.launch {
            layout.setLoading(false)
            val scrollview: ScrollView = activity.findViewById(R.id.contentlayout)
            scrollview.scrollTo(0, 0)
        }
    }
}
