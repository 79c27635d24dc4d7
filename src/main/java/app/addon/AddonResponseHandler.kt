package app.addon

import androidx.recyclerview.widget.RecyclerView
import app.addon2.ActionModel
import app.errordialog.NetworkErrorHandler
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.productdetail.addon.widget.AddOnItemClickHandler
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemAdapter
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView
import com.valvilio.shopping.productdetail.addon.widget.DisplayType

/**
 * Observer of the add-on response: puts its items into the listing view's RecyclerView, or
 * reports a failed response to the listener.
 */
class AddonResponseHandler(
    private val view: AddOnSubItemListingView,
    private val addOnViewModel: ActionModel,
    private val listener: AddOnSubItemListingView.AddOnItemListener,
    private val displayType: DisplayType,
    private val trackingTag: String?,
    private val addToCartTag: String?
) : (AddOnBulkGetResponse) -> Unit {

    override fun invoke(response: AddOnBulkGetResponse) {
        if (response.status != 200) {
            listener.onError(NetworkErrorHandler(Exception("Add-on response status ${response.status}")))
            return
        }
        val items = response.shopAddonItem?.addonItems?.filterNotNull() ?: emptyList()
        val adapter = AddOnSubItemAdapter(addOnViewModel, items, displayType)
        adapter.listener = AddOnItemClickHandler(view, addOnViewModel, listener, displayType)
        // The listing view holds its one RecyclerView as its only child.
        (view.getChildAt(0) as RecyclerView).adapter = adapter
    }
}
