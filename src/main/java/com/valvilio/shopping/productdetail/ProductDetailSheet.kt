package com.valvilio.shopping.productdetail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.payment.PaymentMethodUIModel
import app.payment.ShippingMethodUIModel
import app.productdetail.ui.BottomSheetExpandedSetter
import app.productdetail.ui.BottomSheetShowListener
import app.productdetail.ui.DismissBottomSheetAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the shop's payment methods or shipping methods, as display_type says.
 * Reads the arguments that PaymentShippingClickListener, OpenPaymentSheet and OpenShippingSheet put.
 */
class ProductDetailSheet : BottomSheetDialogFragment() {

    enum class ProductDetailSheetType { PAYMENT, SHIPPING }

    /** Set by BottomSheetShowListener once the dialog shows. */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    private var title: String = ""
    private var displayType: ProductDetailSheetType = ProductDetailSheetType.PAYMENT
    private var paymentMethods: List<PaymentMethodUIModel>? = null
    private var shippingMethods: List<ShippingMethodUIModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title").orEmpty()
            displayType = it.getSerializable("display_type") as? ProductDetailSheetType ?: ProductDetailSheetType.PAYMENT
            paymentMethods = it.getParcelableArrayList("payment_methods")
            shippingMethods = it.getParcelableArrayList("shipping_methods")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(BottomSheetShowListener(this@ProductDetailSheet))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ShoppingGuideSheetContent(
                    title,
                    displayType,
                    paymentMethods,
                    shippingMethods,
                    DismissBottomSheetAction(this@ProductDetailSheet),
                    BottomSheetExpandedSetter(this@ProductDetailSheet)
                )
            }
        }

    fun closeSheet() {
        dismiss()
    }
}
