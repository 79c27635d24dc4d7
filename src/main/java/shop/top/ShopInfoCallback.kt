/*
 * Handles shop data that arrives as an untyped value, choosing by kind. Kind 0 treats the fragment
 * as the shop top fragment and shows an age verification dialog when the value holder carries a
 * value. The release and finish actions of that dialog both act on the same fragment. Any other
 * kind fills the product detail options block from payment, shipping and return-policy data. It
 * shows each section only when it has content and hides the whole block when the payment, shipping
 * and return-policy buttons are all gone.
 */
package shop.top

import android.view.View

import androidx.fragment.app.Fragment

import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.PaymentShippingReturnOptionsInfo
import com.valvilio.shopping.productdetail.ProductDetailFragment

import app.bookmark2.ValueHolder
import wellazo.FragmentDialogs
import app.productdetail.ui.ReturnPolicyClickListener
import app.productdetail.navigation.ApplicableBanksClickListener
import calnefen.SearchParamUtils.toSingleList

class ShopInfoCallback(private val kind: Int, private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> (fragment as ShopTopFragment).let { shopFragment ->
                val pageStartEvent = (data as ValueHolder<*>?)?.value;
                // Only the presence of a non-null value matters here; the value itself is never
                // read.
                pageStartEvent?.let {
                    FragmentDialogs.showAgeVerification(
                        shopFragment.parentFragmentManager,
                        "shop-age-confirmation",
                        ReleaseShopTopAction(shopFragment),
                        FinishShopTopAction(
                            shopFragment
                        )
                    )
                }
            }

            else -> (fragment as ProductDetailFragment).run detail@{
                // A null value leaves all three parts null, while a non-null value of another type
                // makes the cast throw.
                val shopInfo = data as PaymentShippingReturnOptionsInfo?;
                val response = shopInfo?.shopInfo;
                val shopItem = shopInfo?.shopItem;
                val shopPageLayout = shopInfo?.shopPageLayout;
                binding.run {
                    val productPaymentButton = root.findViewById<View>(R.id.vb_payment_options)
                    val productShippingButton = root.findViewById<View>(R.id.vb_shipping_options)
                    val productReturnPolicyButton = root.findViewById<View>(R.id.vb_return_policy)
                    val optionsBlock = root.findViewById<View>(R.id.vb_options_block)
                    // All three buttons get their string tag under OP_BREAKER, even when their
                    // data is missing.
                    productPaymentButton.setTag(R.id.OP_BREAKER, "payment")
                    productShippingButton.setTag(R.id.OP_BREAKER, "shipping")
                    productReturnPolicyButton.setTag(R.id.OP_BREAKER, "return")
                    // Payment and shipping need the shop info to be present, and shopItem is
                    // checked on its own, so both must be non-null.
                    if (response != null) {
                        if (shopItem?.shopPaymentMethods?.isNotEmpty() == true) {
                            val title = getString(R.string.productInfo_payment)
                            showOptionsInfo(
                                productPaymentButton,
                                title,
                                shopItem.shopPaymentMethods
                            )
                            // Under it, the banks that take the item's credit card installments
                            val banks = shopItem.shopPaymentMethods.flatMap { it.installments.orEmpty() }
                                .filter { it.isEnable }.flatMap { it.issuerBanks }.distinctBy { it.bankId }
                            // Banks come from the enabled installments of every payment method and
                            // are deduplicated by bankId, keeping the first one. For example, two
                            // methods that each offer bank 7 give a single entry. When no bank is
                            // found, the button keeps its layout visibility.
                            if (banks.isNotEmpty()) {
                                val productBanksButton = root.findViewById<View>(R.id.vb_installment)
                                productBanksButton.visibility = View.VISIBLE
                                // The listener gets the banks as UI models, the view model's shop
                                // URL and id, and one list built from the item's shop id, item id
                                // and base SKU.
                                productBanksButton.setOnClickListener(ApplicableBanksClickListener(
                                    banks.map { app.payment.IssuerBankUIModel(it.name, it.bankId, it.abbreviation) }.toTypedArray(),
                                    viewModel.shopUrl, viewModel.shopId, toSingleList(shopItem.shopId, shopItem.itemId, shopItem.baseSku)
                                ))
                            }
                        }
                        if (shopItem?.shopShippingMethods?.isNotEmpty() == true) {
                            val title = getString(R.string.productInfo_shipping)
                            showOptionsInfo(productShippingButton, title, shippingMethods = shopItem.shopShippingMethods)
                        }
                    }
                    // The return policy depends only on the page layout, not on the shop info
                    // check above.
                    val returnInfo = shopPageLayout
                    if (returnInfo != null) {
                        val title = getString(R.string.shop_return_policy)
                        // A missing policy counts as empty, which hides the button.
                        val value = returnInfo.getShopReturnPolicy() ?: ""
                        if (value.isEmpty()) {
                            productReturnPolicyButton.visibility = View.GONE;
                        } else {
                            productReturnPolicyButton.visibility = View.VISIBLE
                            productReturnPolicyButton.setOnClickListener(
                                ReturnPolicyClickListener(
                                    this@detail,
                                    title,
                                    value
                                )
                            )
                        }
                    }
                    //CHECK IF ANY PART OF INFO SHOULD BE VISIBLE
                    if (productShippingButton.visibility == View.GONE && productPaymentButton.visibility == View.GONE && productReturnPolicyButton.visibility == View.GONE) {
                        // The block is only ever hidden here, never shown again. A button this
                        // code never touched keeps its layout visibility, so it can keep the block
                        // shown.
                        optionsBlock.visibility = View.GONE
                    }
                }
            }
        }
    }
}
