/*
 * One callback type serving three cases, chosen by kind, with the target cast to match. Kind 0
 * writes the search filter's selection label. Kind 1 forwards a price range event's price to a
 * target lambda. Any other kind processes a loaded product for the product detail screen: it
 * requests recommendations, fills the add-on view model, wires the add-on list once, and runs the
 * placeholder rule check once. The fragment's addOnsLoaded and rulesChecked flags hold that "once"
 * state across calls, so repeated deliveries of the product do not register observers twice or
 * reopen the age dialog.
 */
package app.search.filter

import android.view.View
import androidx.fragment.app.activityViewModels
import com.valvilio.shopping.App
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.chat.ui.MultiActionHandler
import app.productdetail.ui.AddOnResponseHandler
import app.productdetail.ui.SpannedTextSetter
import app.productdetail.ui.ProductDetailViewModelFactory
import app.productdetail.ui.ProductDetailListener
import app.productdetail.ui.LiveDataObserverAdapter
import app.productdetail.ui.FinishActivityAction
import app.addon2.SubItemListingViewModel
import app.addon.ListOrientation
import app.agecheck.AgeConfirmationDialog
import app.agecheck.AgeConfirmedYesListener
import calnefen.SearchParamUtils
import app.bookmark2.SaleStatus
import app.payment.ShopItemUiModel
import app.payment.ShopItemRule
import app.payment.RuleComponent
import app.pricerange.PriceRangeSelector
import app.search2.AgeVerifiedHandler
import java.util.Date

class ItemUpdateHandler(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as SearchFilterFragment
                // An empty label falls back to a fixed string resource.
                val text = (data as String).ifEmpty { fragment.getString(2131886165) }
                fragment.binding.selectionLabel.text = text
            }
            1 -> {
                // A null target lambda makes this case do nothing.
                val targetLambda = target as ((Any?) -> Unit)?
                val priceEvent = data as PriceRangeSelector.Event.PriceRangeEvent
                targetLambda?.invoke(priceEvent.range.price)
            }
            else -> {
                val fragment = target as ProductDetailFragment
                val shopItem = data as ShopItemUiModel

                // Recommendations are requested only when both ids are non-empty.
                if (shopItem.itemId.isNotEmpty() && shopItem.shopId.isNotEmpty()) {
                    fragment.recommendViewModel.loadRecommendations(shopItem.itemId, shopItem.shopId)
                }

                val vm = fragment.addOnViewModel
                shopItem.toShopItemInfo(null).also {
                    vm.item = it
                    // The add-on area is signalled as visible exactly when the converted item
                    // carries selected variant data.
                    vm.showAddOn.value = it.selectedVariantData != null
                }
                val shopUrl = fragment.productInfo?.shopUrl
                val listener = ProductDetailListener(fragment)

                // The add-on list is used only when the item has a shop add-on campaign, its sale
                // window contains the current time, and at least one variant is not sold out.
                // Otherwise the container is hidden.
                if (
                    shopItem.findShopAddonCampaign() != null &&
                    SaleStatus.isLive(SaleStatus.fromDates(shopItem.liveStartTime, shopItem.liveEndTime, Date())) &&
                    !shopItem.hasOnlySoldOutVariants()
                ) {
                    vm.shopUrl = shopUrl
                    // The flag is set before the observers are attached, so later product updates
                    // skip registration and no duplicate observers pile up on the view lifecycle.
                    if (!fragment.addOnsLoaded) {
                        fragment.addOnsLoaded = true
                        vm.addOns.observe(fragment.viewLifecycleOwner, LiveDataObserverAdapter(
                            AddOnResponseHandler(fragment)
                        ))
                        vm.actionState.observe(
                            fragment.viewLifecycleOwner,
                            LiveDataObserverAdapter(
                                MultiActionHandler(fragment, 1)
                            )
                        )
                        vm.errorState.observe(fragment.viewLifecycleOwner, LiveDataObserverAdapter(
                            SpannedTextSetter(fragment)
                        ))
                        val activity = fragment.activity

                        if (activity != null) {
                            // Setup the listing display

                            // Get subitem viewmodel, shared with the activity
                            val subItemModel by fragment.activityViewModels<SubItemListingViewModel>(
                                factoryProducer = {
                                    ProductDetailViewModelFactory()
                                }
                            )

                            val container = fragment.binding.addOnListing
                            // The list is bound to the same add-on view model observed above and
                            // to the activity-scoped sub-item model.
                            container.setup(fragment.viewLifecycleOwner, ListOrientation.HORIZONTAL, fragment.addOnViewModel, subItemModel, listener, "product_detail_add_on_list_item", "product_detail_add_on_list_item_add_to_cart_button")
                        }
                    }
                } else {
                    fragment.binding.containerLayout.visibility = View.GONE
                }

                // Check the placeholder rules only once
                if (!fragment.rulesChecked) {
                    if (!App.isFlagSet) {
                        // Adult products placeholder rule, if any
                        val rule = shopItem.inferAdultRule()
                        if (rule != null) {
                            // Product placeholder page definition of the rule
                            val ruleComponent = rule.components?.firstOrNull { it.type == RuleComponent.Type.PLACEHOLDER_PAGE && it.kind == RuleComponent.Kind.PRODUCT }?.definition
                            if (ruleComponent != null) {
                                // ALWAYS and DEFAULT always show the dialog. ONCE_PER_SESSION
                                // shows it only while App.mainThreadFlag is not true. Any other
                                // mode uses the fallback.
                                if (rule.displayMode == ShopItemRule.DisplayMode.ALWAYS
                                    || rule.displayMode == ShopItemRule.DisplayMode.DEFAULT
                                    || (rule.displayMode == ShopItemRule.DisplayMode.ONCE_PER_SESSION
                                            && App.mainThreadFlag.value != true)) {
                                    val trace = fragment.screenTrace
                                    // The screen trace, if present, is discarded before the dialog
                                    // is opened.
                                    trace?.discardTrace()
                                    val params = SearchParamUtils.buildParams(fragment.apiConfig.searchBaseUrl, shopItem.shopId, SearchParamUtils.buildPaths(shopItem))
                                    // Each variant's default price string is parsed to a Double;
                                    // an unparsable string counts as 0.0 and variants without a
                                    // price are dropped. The highest value wins, or -1.0 when
                                    // nothing remains. For example, prices "1200" and "800" give
                                    // 1200.0, which is then stored as 12.0.
                                    val price = shopItem.variants?.mapNotNull { it.defaultPricing?.price.run {
                                        try {
                                            this?.toDouble()
                                        } catch (e: NumberFormatException) {
                                            e.printStackTrace()
                                            0.0
                                        }
                                    } }?.maxOrNull() ?: -1.0
                                    val priceArray = listOf(price / 100)
                                    if (priceArray.isNotEmpty()) {
                                        params["price"] = priceArray
                                    }
                                    // No and cancel both receive this same action, so either
                                    // choice leads to the same outcome.
                                    val onRejected: () -> Unit = FinishActivityAction(fragment)
                                    // Show the age confirmation dialog
                                    AgeConfirmationDialog.Builder()
                                        .setYesListener(AgeConfirmedYesListener(AgeVerifiedHandler(fragment, 1)))
                                        // Use the same action when no/cancel are chosen
                                        .setNoListener(AgeConfirmationDialog.NoListener(onRejected::invoke))
                                        .setCancelListener(AgeConfirmationDialog.CancelListener(onRejected::invoke))
                                        .setParams(params)
                                        .build()
                                        .show(
                                            fragment.requireActivity().supportFragmentManager,
                                            ProductDetailFragment.AgeCheckTag::class.java.simpleName
                                        )
                                } else {
                                    fragment.showFallback()
                                }
                            } else {
                                fragment.showFallback()
                            }
                        } else {
                            fragment.showFallback()
                        }
                    } else {
                        fragment.showFallback()
                    }

                    fragment.rulesChecked = true
                } else {
                    fragment.showFallback()
                }
            }
        }

    }
}
