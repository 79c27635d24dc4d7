/*
 * Handles a tap on the main item's add-to-cart button, using the item the parent view model holds
 * at tap time. Items with variant labels open a product info dialog where the user picks a
 * variant. Items without them are tracked and then added straight to the cart, using the first
 * entry of the variants map at quantity one. The direct path passes a CartItem and that variant to
 * the cart action helper, with VariantSelectedHandler for success and ErrorHandler for failure,
 * both bound to the same fragment.
 */
package addon.subitemlisting.ui

import android.os.Bundle
import android.view.View
import app.bookmark.action2.ProductListingCardActionHelper
import app.errordialog.NetworkErrorHandler
import app.tracking.AnalyticsTracker2
import com.valvilio.rakutenapi.model.addon.Image
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo
import product.info.ProductInfoDialog
import shop.item.SelectedItemVariant

class AddToCartClickListener(private val fragment: AddOnSubItemListingFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // selectedItem is read on each click, so it reflects whatever ItemLoadHandler last stored;
        // when it is null the click does nothing.
        val mainItem = fragment.parentViewModel.selectedItem
        if (mainItem != null) {
            // A non-empty label list means the user must choose a variant; a null or empty list
            // takes the direct cart path below.
            if (!mainItem.variantLabels.isNullOrEmpty()) {
                // With no attached activity the dialog cannot be shown, so the click is dropped.
                fragment.activity?.let { activity ->
                    val imageList = mainItem.images?.map {
                        Image(alt = it.alt, location = it.location)
                    }
                    val itemInfo = ItemInfo.MainItemInfo(
                        images = imageList,
                        itemId = mainItem.itemId,
                        name = mainItem.name,
                        liveEndTime = mainItem.liveEndTime,
                        liveStartTime = mainItem.liveStartTime,
                        variantLabels = mainItem.variantLabels,
                        variants = mainItem.variants,
                        searchableStartTime = mainItem.searchableStartTime,
                        searchableEndTime = mainItem.searchableEndTime,
                        isHideInventory = mainItem.isHideInventory
                    )

                    // The listener and the dialog are built anew on every click, and the listener
                    // is bound to this fragment.
                    val listener = AddToCartListener(fragment)
                    val productInfoDialog = ProductInfoDialog()
                    productInfoDialog.setup(
                        activity,
                        itemInfo,
                        listener,
                        Bundle()
                    )
                    // The dialog is shown through the activity's support fragment manager under
                    // the dialog's own TAG.
                    productInfoDialog.show(activity.supportFragmentManager, productInfoDialog.TAG)
                }
            } else {
                // The tracking event fires before any check on variants or shop id, so it is sent
                // even when nothing ends up in the cart.
                AnalyticsTracker2.trackTab(
                    AnalyticsTracker2.TabType.TAB_TYPE_SUB_PRODUCT_LIST,
                    AnalyticsTracker2.TrackingValue.VALUE_ADDON_MAIN_PRODUCT_ADD_TO_CART_BUTTON
                )
                val variants = mainItem.variants
                if (variants != null) {
                    // The shop id is read again from the view model rather than from mainItem; if
                    // it is null the click ends silently.
                    val shopId =
                        fragment.parentViewModel.selectedItem?.shopId
                    shopId?.let { selectedShopId ->
                        val entry = variants.entries.firstOrNull()
                        val variantData = entry?.value
                        val defaultVariant = if (variantData != null) {
                            // The same first entry's key supplies its variantNameList as the
                            // variant's displayed values.
                            val variantLabelsList =
                                variants.entries.firstOrNull()?.key?.variantNameList
                            val itemPrice = variantData.price
                            val quantity = variantData.quantity
                            SelectedItemVariant(
                                itemVariantId = variantData.itemVariantId,
                                sku = variantData.sku,
                                currencyCode = itemPrice?.currencyCode,
                                originalPrice = itemPrice?.originalPrice,
                                price = itemPrice?.price,
                                variantValues = variantLabelsList,
                                purchaseLimit = variantData.purchaseLimit,
                                quantityUnlimited = quantity?.unlimited,
                                quantityValue = quantity?.value,
                                lowestPrice = itemPrice?.lowestPrice
                            )
                        } else {
                            null
                        }
                        // The quantity is set to one before the CartItem is built, because the
                        // CartItem takes its quantity from addedToCartQuantity.
                        defaultVariant?.addedToCartQuantity = 1
                        if (defaultVariant != null) {
                            fragment.activity?.let {
                                val merchantId = mainItem.merchantId
                                val itemId = mainItem.itemId
                                // When itemId is null, an error is shown through the fragment
                                // instead of adding to the cart.
                                if (itemId == null) {
                                    fragment.showError(NetworkErrorHandler(Exception("MerchantId or ItemId is null")))
                                } else {
                                    // The helper receives the activity, shop id, item id, cart
                                    // line and variant; its result is routed to
                                    // VariantSelectedHandler or ErrorHandler.
                                    ProductListingCardActionHelper.addAddonItemToCart(
                                        it,
                                        selectedShopId,
                                        itemId,
                                        CartItem(
                                            merchantId,
                                            itemId,
                                            defaultVariant.itemVariantId,
                                            defaultVariant.price,
                                            defaultVariant.currencyCode,
                                            defaultVariant.addedToCartQuantity,
                                            null
                                        ),
                                        defaultVariant,
                                        VariantSelectedHandler(fragment),
                                        ErrorHandler(fragment)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
