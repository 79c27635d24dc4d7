/*
 * Invoked as a no-argument callback, opens a ProductDetailSheet in its PAYMENT display mode with
 * the given title and optional payment methods. The arguments are set before show so the sheet has
 * them when it is created.
 */
package shop.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.productdetail.ProductDetailSheet
import com.valvilio.shopping.productdetail.ProductDetailSheet.ProductDetailSheetType

class OpenPaymentSheet(
    private val title: String,
    private val paymentMethods: ArrayList<Parcelable>?,
    private val fragmentManager: FragmentManager,
) : () -> Unit {
    override fun invoke() {
        val sheet = ProductDetailSheet()
        sheet.arguments = Bundle().apply {
            putString("title", title)
            putSerializable(
                "display_type",
                ProductDetailSheetType.PAYMENT
            )
            // A null list leaves the key out entirely; otherwise a new ArrayList copy is stored,
            // so later edits to the captured list are not seen.
            paymentMethods?.let {
                putParcelableArrayList(
                    "payment_methods",
                    ArrayList(it)
                )
            }
        }
        // Uses the same fragment tag as the shipping sheet.
        sheet.show(fragmentManager, "PaymentShippingBottomSheet")
    }
}
