/*
 * A bottom sheet for choosing a product variant and adding it to the cart. onCreate reads the
 * request type and sync flag from the arguments. onViewCreated, for image variants, seeds
 * dimension 0 from the activity's selected image and can mirror carousel changes back to it.
 * bindContent labels the price button and wires its tap and the price display.
 */
package product.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.databinding.ProductCardBinding2 as ProductCardBinding
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo
import com.valvilio.shopping.productdetail.ui.model.ProductVariantType
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import com.valvilio.shopping.productdetail.variants.ProductImageSelectionViewModel as VariantSheetViewModel

class VariantSheetFragment : VariantPickerFragment() {

    val activityViewModel: VariantSheetViewModel by activityViewModels()
    var cartAddRequestType: String? = null
    var syncVariantSelection = false

    /**
     * Refreshes the limit message only once item info is loaded, passing the typed amount and the
     * item's hide-inventory flag.
     */
    val quantityListener = QuantityAdjustView.OnValueChangeListener { amount: Int ->
        if (itemInfo != null) {
            updateLimitMessage(viewModel.getAllowedQuantity(itemInfo?.isHideInventory, amount))
        }
        // Only an amount of 1 sets this color, and this listener never resets it.
        if (amount == 1) {
            binding.quantityView.setProductTotalQuantityTextColor(R.color.raksta_mono3)
        }
    }

    override fun getQuantityChangeListener() = quantityListener

    override fun isGalleryEnabled(): Boolean {
        return true
    }

    override fun getProductName() = getString(R.string.action_variant_sheet_default_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is missing, which leaves the button label empty and logs no tap
        // event.
        cartAddRequestType = arguments?.getString("CART_ADD_REQUEST_TYPE_KEY")
        syncVariantSelection =
            arguments?.getBoolean("KEY_SYNC_VARIANT_SELECTION", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeding and syncing apply only to items whose variants carry images.
        if (itemInfo?.productVariantType == ProductVariantType.VARIANT_WITH_IMAGE) {
            if (syncVariantSelection) {
                viewModel.selectedCarouselId.observe(viewLifecycleOwner, VariantSheetObserver(this))
            }
            // Writes the dimension-0 label whose carousel id matches the activity's selection into
            // the selection map. For example, id 7 on a Red option sets slot 0 to Red. With no
            // match the map stays as it is, but the variants are still refreshed.
            activityViewModel.productImageSelectionId.value?.let { variantId ->
                val variantVector = viewModel.selectedVariants
                viewModel.variantData?.allOptionStatusList?.getOrNull(0)?.keys?.firstOrNull {
                    it.carouselId == variantId
                }?.label?.let { label ->
                    variantVector[0] = label
                }
                // Runs after the observer is registered, so with sync on, the resulting carousel
                // id also reaches the activity view model.
                viewModel.updateVariants(
                    viewModel.variantData,
                    variantVector
                )
            }
        }
    }

    override fun bindContent(binding: ProductCardBinding) {
        with(binding) {
            ratingText.visibility = View.GONE

            price.setOnClickListener(AddToCartClickListener(this@VariantSheetFragment))
            // bundle_select gets a label but logs no analytics event on tap.
            price.text = when (cartAddRequestType) {
                "add_to_cart" -> getString(R.string.cart_item_add)
                "buy_now" -> getString(R.string.cart_item_buy)
                "bundle_select" -> getString(R.string.button_select)
                else -> ""
            }

            viewModel.variantSelection.observe(
                viewLifecycleOwner,
                DisplayPriceObserver(binding)
            )
        }
    }
}
