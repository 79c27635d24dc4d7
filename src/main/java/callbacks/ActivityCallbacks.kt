package callbacks

import android.app.Activity
import android.content.Intent
import com.valvilio.shopping.search.filter.BrandListActivity
import com.valvilio.shopping.search.filter.data.BrandUiNode

/**
 * Returns the picked brand ids to the search filter as "selected_brand" and closes the brand list.
 */
class ActivityCallbacks(private val activity: BrandListActivity) : (List<BrandUiNode>) -> Unit {
    override fun invoke(brands: List<BrandUiNode>) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putIntegerArrayListExtra("selected_brand", ArrayList(brands.map { it.brandId }))
        )
        activity.finish()
    }
}
