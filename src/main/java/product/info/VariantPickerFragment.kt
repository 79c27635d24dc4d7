package product.info

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo
import shop.item.SelectedItemVariant

/**
 * The item a list card opens the variant picker for.
 */
typealias ItemInfo = AbstractItemInfo.ProductDetailInfo

/**
 * The sheet set up for the variant pickers of the product list cards; selects the picker class.
 */
enum class VariantType {
    PRODUCT_ITEM,
    SECOND_VARIANT,
    THIRD_VARIANT,
    ADD_ON_SUB_ITEM
}

typealias ProductItemVariantPickerFragment = VariantSheetFragment
typealias SecondVariantPickerFragment = VariantSheetFragment
typealias ThirdVariantPickerFragment = VariantSheetFragment

/**
 * Variant sheet opened from a product list card; tells its [Listener] how the sheet ended.
 */
abstract class VariantPickerFragment : CartItemBottomSheet<ItemInfo>() {

    interface Listener {
        fun onAddToCart(cartItem: CartItem, selectedVariant: SelectedItemVariant)
        fun onCancel(bundle: Bundle)
        fun onFailure()
    }

    /**
     * Prepares the arguments and the listener; the caller shows the sheet afterwards.
     */
    fun setup(fragmentActivity: FragmentActivity, itemInfo: ItemInfo, listener: Listener, bundle: Bundle) {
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
