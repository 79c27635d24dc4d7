/*
 * On click, opens a ProductDetailSheet through the fragment's parent fragment manager. Payment
 * methods come first: the shipping list is used only when the payment list is null or empty, and
 * nothing opens when both are. Each sheet gets the title, its display type and one list, copied
 * into an ArrayList, in its argument bundle.
 */
package app.productdetail.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailSheet
import com.valvilio.shopping.productdetail.ProductDetailSheet.ProductDetailSheetType

/**
 * Opens the payment methods sheet, or the shipping methods sheet when there are no payment methods.
 */
class PaymentShippingClickListener(
    private val paymentMethods: List<Parcelable>?,
    private val title: String,
    private val productDetail: ProductDetailFragment,
    private val shippingMethods: List<Parcelable>?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!paymentMethods.isNullOrEmpty()) {
            val displayType = ProductDetailSheetType.PAYMENT
            val sheet = ProductDetailSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putSerializable("display_type", displayType)
                    // Only the key that matches the display type is filled, so a payment sheet
                    // carries no shipping methods even when some exist.
                    putParcelableArrayList("payment_methods", ArrayList(paymentMethods))
                }
            }
            sheet.show(productDetail.parentFragmentManager, "PaymentShippingBottomSheet")
        } else if (!shippingMethods.isNullOrEmpty()) {
            val displayType = ProductDetailSheetType.SHIPPING
            val sheet = ProductDetailSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putSerializable("display_type", displayType)
                    putParcelableArrayList("shipping_methods", ArrayList(shippingMethods))
                }
            }
            // Both branches use the same fragment tag.
            sheet.show(productDetail.parentFragmentManager, "PaymentShippingBottomSheet")
        }
    }
}
