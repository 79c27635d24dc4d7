/*
 * Emits the rows of a shipping or payment guide sheet into a lazy list. A header item always comes
 * first, then, depending on the sheet type, one row per payment or shipping method followed by
 * spacer or footer items. Source models are mapped to UI data inside invoke, so each call rebuilds
 * the lists from the constructor arguments. A null or empty method list for the chosen type leaves
 * only the header.
 */
package app.productdetail.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.payment.PaymentMethodUIModel
import app.payment.ShippingMethodUIModel
import app.payment.ui.PaymentMethodItemContent
import app.payment.ui.PaymentMethodUIData
import app.payment.ui.ProductIndexLambda
import app.payment.ui.ShippingGuideItemContent
import app.payment.ui.ShippingIndexLambda
import app.payment.ui.ShippingMethodUIData
import app.payment.ui.ShoppingGuideLambdas
import com.valvilio.shopping.productdetail.ProductDetailSheet
import com.valvilio.shopping.productdetail.ShoppingGuideSheetHeader

/**
 * Builder for shipping and payment list
 */
class ShippingPaymentListBuilder(private val sectionType: ProductDetailSheet.ProductDetailSheetType,
                                 private val paymentMethods: List<PaymentMethodUIModel>?,
                                 private val shippingMethods: List<ShippingMethodUIModel>?,
                                 private val sectionTitle: String,
                                 private val onHeaderAction: () -> Unit
                                 ): (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            //header
            item {
                ShoppingGuideSheetHeader(
                    sectionTitle = sectionTitle,
                    onHeaderAction = onHeaderAction
                )
            }

            // Only the list that matches sectionType is read; for any other sheet type, the list
            // holds just the header.
            when (sectionType) {
                ProductDetailSheet.ProductDetailSheetType.PAYMENT -> {
                    if (!paymentMethods.isNullOrEmpty()) {
                        val paymentMethodList = mutableListOf<PaymentMethodUIData>().apply {
                            // A missing payment method id becomes an empty string; names and
                            // descriptions are passed through unchanged.
                            paymentMethods.forEach { paymentMethod ->
                                val method = PaymentMethodUIData(
                                    id = paymentMethod.shopPaymentMethodId ?: "",
                                    name = paymentMethod.translatedNameMultiLang,
                                    description = paymentMethod.translatedDescriptionMultiLang
                                )
                                add(method)
                            }
                        }
                        // Payment rows are followed by a spacer and a footer label; shipping rows
                        // get only a trailing spacer.
                        if (paymentMethodList.isNotEmpty()) {
                            // With a null key, the lazy list keys rows by position. contentType
                            // and itemContent each receive their own ArrayList copy of the mapped
                            // list. itemContent builds a new PaymentMethodItemContent each time a
                            // row is composed and renders the row at its index.
                            items(
                                count = paymentMethodList.size,
                                key = null,
                                contentType = ProductIndexLambda(ArrayList(paymentMethodList)),
                                itemContent = { index -> with(PaymentMethodItemContent(ArrayList(paymentMethodList))) { Content(index) } }
                            )

                            //Spacer for footerlabel
                            item(content = ShoppingGuideLambdas.spacerBeforeFooterLambda)

                            //Footer
                            item(content = ShoppingGuideLambdas.footerLabelLambda)
                        }
                    }
                }
                ProductDetailSheet.ProductDetailSheetType.SHIPPING -> {
                    if (!shippingMethods.isNullOrEmpty()) {
                        val shippingMethodList = mutableListOf<ShippingMethodUIData>().apply {
                            // A method without a mall method id is flagged as custom shipping, and
                            // a missing shop method id becomes an empty string.
                            shippingMethods.forEach { shippingMethod ->
                                val method = ShippingMethodUIData(
                                    id = shippingMethod.shopMethodId ?: "",
                                    name = shippingMethod.translatedNameMultiLang,
                                    description = shippingMethod.translatedDescriptionMultiLang,
                                    isDomestic = shippingMethod.isDomestic,
                                    isInternational = shippingMethod.isInternational,
                                    isCustomShipping = shippingMethod.mallMethodId == null
                                )
                                add(method)
                            }
                        }

                        if (shippingMethodList.isNotEmpty()) {
                            // Shipping rows use the same position keys and per-lambda list copies
                            // as the payment rows.
                            items(
                                count = shippingMethodList.size,
                                key = null,
                                contentType = ShippingIndexLambda(ArrayList(shippingMethodList)),
                                itemContent = { index -> with(ShippingGuideItemContent(ArrayList(shippingMethodList))) { Content(index) } }
                            )

                            //Spacer at the end
                            item(content = ShoppingGuideLambdas.spacerAfterFooterLambda)
                        }
                    }
                }
            }
        }
    }

}
