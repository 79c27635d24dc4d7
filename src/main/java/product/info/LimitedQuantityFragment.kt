/*
 * Bottom sheet content for choosing the quantity of an add-on item. It fills the card's title and
 * price with fixed strings and sends their clicks to the activity-scoped ActionModel. It also
 * supplies a listener that checks each new quantity against the item's sub-item maximum to show or
 * clear a limit message.
 */
package product.info

import android.view.View
import androidx.fragment.app.activityViewModels
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import app.databinding.ProductCardBinding2 as ProductCardBinding
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo
import app.addon2.ActionModel

/**
 * Product detail quantity chooser Bottom sheet.
 */
class LimitedQuantityFragment : CartItemBottomSheet<ItemInfo.SubItemInfo>() {
    /**
     * Obtained with activityViewModels, so this is the instance scoped to the host activity and
     * shared with other fragments there that use ActionModel.
     */
    private val actionModel: ActionModel by activityViewModels()
    override fun getProductName() = getString(R.string.product_name_cut)

    /**
     * Opens the option list of the add-on item, as the title does.
     */
    fun showOptionsList() {
        actionModel.showOptionsList()
    }

    override fun bindContent(binding: ProductCardBinding) {
        binding.run {
            title.setOnClickListener { showOptionsList() }
            price.setOnClickListener { actionModel.showPriceInfo() }
            price.text = getString(R.string.lowest_price_)
            title.text = getString(R.string.product_selection)
        }
    }

    /**
     * Shows the purchase-limit text when the ActionModel quantity plus the new value reaches the
     * maximum. For example, with a max of 5, an ActionModel quantity of 3 and a new value of 2,
     * the sum is 5, so the text shows if the sheet's own quantity is 0 or above 2. Otherwise, or
     * when there is no maximum, updateLimitMessage gets null.
     */
    private val quantityListener = QuantityAdjustView.OnValueChangeListener {
        val maxQuantity = itemInfo?.maxSubItemQuantity
        val quantity = viewModel.quantity
        if (maxQuantity != null) {
            if (actionModel.quantity + it >= maxQuantity && (quantity == 0 || quantity > it)) {
                binding.reviewCountText.run {
                    text = String.format(getString(R.string.stock_purcased_your_cart), maxQuantity)
                    setVisibility(View.VISIBLE)
                }
            } else {
                updateLimitMessage(null)
            }
        } else {
            updateLimitMessage(null)
        }
        // Runs after either branch whenever item info is present and passes the sheet's stock
        // limit.
        itemInfo?.run {
            updateLimitMessage(viewModel.stockLimit)
        }
    }

    override fun getQuantityChangeListener(): QuantityAdjustView.OnValueChangeListener = quantityListener

}
