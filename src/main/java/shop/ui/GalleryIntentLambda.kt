/*
 * Does one of two jobs chosen by mode. Mode 0 treats param as a lazy list scope and registers one
 * BadgeItemContent per badge. Any other mode treats param as an image id and starts
 * GalleryActivity with the product's data. first, second and param are untyped and cast inside
 * each branch, so a mismatched mode and argument set fails with ClassCastException.
 */
package shop.ui

import android.content.Context
import android.content.Intent
import com.valvilio.rakutenapi.model.common.Badge
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import com.valvilio.shopping.productdetail.gallery.GalleryActivity
import search.buildPaths
import search.getOptionsType

class GalleryIntentLambda(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    ) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (mode) {
            0 -> {
                // Badge row: one item per badge, no keys and a null content type for each
                val badges = first as List<Badge>
                // A null second gives every BadgeItem a null pageDesignType.
                val pageDesignType = second as String?
                val scope = param as E.F_2
                val size = badges.size
                val contentType = ListItemSelector(badges, NullLambda)
                val itemContent = BadgeItemContent(badges, pageDesignType)
                // The count and the item content use the same badges list, so each index
                // BadgeItemContent receives is valid.
                scope.b(size, null, contentType, a0.a_2(-632812321, true, itemContent))
            }
            else -> {
                val context = first as Context
                val viewModel = second as ProductDetailViewModel
                val selectedId = param as String

                // Launching from the application context needs FLAG_ACTIVITY_NEW_TASK, which is
                // set just below.
                val intent = Intent(context.applicationContext, GalleryActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("selected_id", selectedId)
                        // item_name, rat_item_id and cp_option depend on itemLiveData and are null
                        // or absent while no item is loaded.
                        putExtra("item_name", viewModel.itemLiveData.value?.name)

                        // An image is kept if either url or thumbUrl is non-empty and dropped only
                        // when both are null or empty.
                        val shopData = viewModel.images
                            .filter { !it.url.isNullOrEmpty() || !it.thumbUrl.isNullOrEmpty() }
                        // The filtered list is copied because putParcelableArrayListExtra takes an
                        // ArrayList.
                        putParcelableArrayListExtra("all_image", ArrayList(shopData))
                        putExtra("shop_url", viewModel.shopUrl)
                        putExtra("shop_id", viewModel.shopId)
                        putExtra("rat_item_id", viewModel.itemLiveData.value?.let { buildPaths(it).toTypedArray() })
                        // Unlike rat_item_id, cp_option is left out entirely rather than put as
                        // null.
                        viewModel.itemLiveData.value?.let { putExtra("cp_option", getOptionsType(it).key) }
                    }

                // The safe call skips the launch when applicationContext is null.
                context.applicationContext?.startActivity(intent)
            }
        }
    }
}
