/*
 * Shows the product image carousel and links its taps to the image-selection view model and the
 * gallery screen. The selected id is observed from the selection view model's LiveData and copied
 * into a Compose string state that the carousel reads. Tapping a sub image or a variant image
 * resets the selection, then sets the id parsed to an int. A variant tap also sends a tracking
 * event. Tapping the main image opens the gallery activity with item, shop and image extras.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.getVariantCpOption
import calnefen.SearchParamUtils.toSingleList
import com.valvilio.shopping.productdetail.carousel.ProductVariantImage
import com.valvilio.shopping.productdetail.gallery.GalleryActivity
import com.valvilio.shopping.productdetail.variants.ProductImageSelectionViewModel

class ProductVariantImageItem(private val productImageSelectionViewModel: ProductImageSelectionViewModel, private val lifecycleOwner: LifecycleOwner, private val productDetailViewModel: ProductDetailViewModel, private val context: Context) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // After an emission this holds the id as text, and a null id becomes the string "null".
        val state = remember { mutableStateOf("") }
        val productImageSelectionId = productImageSelectionViewModel.productImageSelectionId
        // The observer is remembered, so each recomposition passes the same instance. LiveData
        // ignores a repeat registration of an observer with the same owner, so observers do not
        // pile up.
        val observer = remember { Observer<Int?> { t -> state.value = t.toString() } }
        // This runs on every recomposition, and LiveData drops the observer once the lifecycle
        // owner is destroyed.
        productImageSelectionId.observe(lifecycleOwner, observer)

        // Both selection callbacks fall back to id 0 when toInteger yields null. The gallery is
        // started from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        ProductVariantImage(
                imageUrls = productDetailViewModel.allDisplayImages,
                subImages = productDetailViewModel.getSubImages(),
                modifier = Modifier,
                state = state,
                mkCampaignItemImage = productDetailViewModel.mkCampaignItemImage,
                subImageSize = productDetailViewModel.getSubImages().size,
                onMkSubImageItemClick = { productImageSelectionId: String ->
                    productImageSelectionViewModel.resetProductImageSelection()
                    productImageSelectionViewModel.setProductImageSelectionId(with(ClassSafeCastUtil) { productImageSelectionId.toInteger() } ?: 0)
                },

                onMkImageClick = { productImageSelectionId: String ->
                    val intent = Intent(context.applicationContext, GalleryActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("selected_id", productImageSelectionId)
                    intent.putExtra("item_name", productDetailViewModel.itemResult.value?.name)
                    intent.putParcelableArrayListExtra("all_image", productDetailViewModel.getGalleryImages())
                    intent.putExtra("shop_url", productDetailViewModel.shopUrl)
                    intent.putExtra("shop_id", productDetailViewModel.shopId)
                    intent.putExtra("rat_item_id", productDetailViewModel.itemResult.value?.let { toSingleList(it.shopId, it.itemId, it.baseSku) }?.toTypedArray())

                    productDetailViewModel.itemResult.value?.let {
                        // cp_option is added only when itemResult holds a value. In that case
                        // item_name and rat_item_id are put as null.
                        intent.putExtra("cp_option", getVariantCpOption(it).value)
                    }

                    context.applicationContext?.startActivity(intent)
                },

                onVariantImageSelected = { productImageSelectionId: String ->
                    RATService.trackEvent("tw_product_variantimage")
                    productImageSelectionViewModel.resetProductImageSelection()
                    productImageSelectionViewModel.setProductImageSelectionId(with(ClassSafeCastUtil) { productImageSelectionId.toInteger() } ?: 0)
                }
        )
    }
}
