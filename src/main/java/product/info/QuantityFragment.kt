/*
 * Bottom sheet content for choosing the quantity of a main item. It fills the title and price with
 * fixed strings and sends their clicks to the activity-scoped ActionModel. On each quantity change
 * it updates the limit message from an allowed quantity.
 */
package product.info

import androidx.fragment.app.activityViewModels
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import databinding.ProductCardBinding
import app.addon2.ActionModel

/**
 * Product detail quantity chooser Bottom sheet.
 */
class QuantityFragment : BottomActionContent<ItemInfo.MainItemInfo>() {
    private val viewModel: ActionModel by activityViewModels()
    override val productName get() = getString(R.string.product_name_short)

    override fun bindContent(binding: ProductCardBinding) {
        binding.run {
            title.setOnClickListener { viewModel.showOptionsList() }
            price.setOnClickListener { viewModel.showPriceInfo() }
            price.text = getString(R.string.lowest_price)
            title.text = getString(R.string.product_selection)
        }
    }

    private val quantityListener = QuantityAdjustView.OnValueChangeListener { quantity ->
        itemInfo?.let {
            // Skipped while item info is null. Otherwise the allowed quantity is computed from the
            // new value and the hide-inventory flag, then passed to updateLimitMessage.
            updateLimitMessage(quantityController().getAllowedQuantity(it.isHideInventory, quantity))
        }
    }

    /**
     * Returns the single stored listener, so every caller gets the same instance.
     */
    override val quantityChangeListener: QuantityAdjustView.OnValueChangeListener get() = quantityListener
}
