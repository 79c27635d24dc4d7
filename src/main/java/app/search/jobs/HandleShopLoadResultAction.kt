package app.search.jobs

import app.bookmark2.ActivityDialogs
import app.search3.SearchSuggestion
import com.valvilio.shopping.App
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.result.SearchResultActivity
import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.R

class HandleShopLoadResultAction(
    private val resultFragment: SearchResultFragment,
    private val sortSelection: SearchSuggestion?,
    private val category: Category,
    private val onDismiss: () -> Unit
) : (Boolean) -> Unit {
    /**
     * When canOpen is false, no dialog is shown for the "0" category. Any other category gets the
     * error page, but only while the fragment has a context.
     */
    override fun invoke(canOpen: Boolean) {
        if (canOpen) {
            (resultFragment.activity as? SearchResultActivity)?.checkAgeVerification(sortSelection, category) {
                onDismiss()
            }
        } else if (category != Category("0", App.instance.getString(R.string.title_category_select_all))) {
            resultFragment.context?.let {
                ActivityDialogs.show(it, ActivityDialogs.ErrorPageType.DD)
            }
        }
    }

}
