package product.info

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.R
import app.databinding.ProductCardBinding2 as ProductCardBinding
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo
import shop.item.SelectedItemVariant

/**
 * Variant sheet of an add-on main item; tells its [VariantPickerFragment.Listener] how the sheet ended.
 */
class ProductInfoDialog : CartItemBottomSheet<ItemInfo.MainItemInfo>() {

    val TAG = "ProductInfoDialog"

    override fun getProductName() = getString(R.string.action_variant_sheet_default_title)

    override fun bindContent(binding: ProductCardBinding) {
    }

    /**
     * Prepares the arguments and the listener; the caller shows the sheet afterwards.
     */
    fun setup(fragmentActivity: FragmentActivity, itemInfo: ItemInfo.MainItemInfo, listener: VariantPickerFragment.Listener, bundle: Bundle) {
        show(fragmentActivity, itemInfo, object : CartItemListener {
            override fun onResult(bundle: Bundle?) {
                listener.onCancel(bundle ?: Bundle())
            }

            override fun onAddToCart(cartItem: CartItem?, selectedItemVariant: SelectedItemVariant?) {
                if (cartItem != null && selectedItemVariant != null) {
                    listener.onAddToCart(cartItem, selectedItemVariant)
                }
            }

            override fun onClose() {
                listener.onFailure()
            }
        }, bundle)
    }
}
