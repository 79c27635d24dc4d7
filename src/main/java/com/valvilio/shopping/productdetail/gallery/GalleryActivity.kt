/*
 * Reads product and shop details from the launching Intent, shows them as a full-screen Compose
 * image gallery, and logs an analytics event on every resume. The fields are filled once in
 * onCreate and read later by the Compose content and by onResume, so the tracking call uses
 * whatever onCreate stored. Images arrive as a generic Parcelable list, and only CarouselUiModel
 * entries are turned into ImageItem for the gallery. When no image list is present, the activity
 * finishes instead of drawing anything.
 */
package com.valvilio.shopping.productdetail.gallery

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.gallery.model.ImageItem
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel
import gallery.showGallery
import calnefen.SearchParamUtils.buildParams
import app.tracking.AnalyticsTracker2
import app.tracking.putOption
import java.util.ArrayList

class GalleryActivity : ComponentActivity() {
    var images: ArrayList<*>? = null
    var itemName: String? = null
    var selectedId: String = "0"
    var shopUrl: String? = null
    var shopId: String? = null
    var ratItemIds: Array<String>? = null
    var cpOption: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            val intent = intent

            itemName = intent.getStringExtra("item_name")

            // A missing extra falls back to "0", so the gallery always receives a non-null initial
            // id.
            selectedId = intent.getStringExtra("selected_id") ?: "0"

            shopUrl = intent.getStringExtra("shop_url")

            shopId = intent.getStringExtra("shop_id")

            ratItemIds = intent.getStringArrayExtra("rat_item_id")

            cpOption = intent.getStringExtra("cp_option")

            // API 33 (TIRAMISU) added the class-typed overload; older versions must use the
            // deprecated untyped call.
            images =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableArrayListExtra("all_image", Parcelable::class.java)
                else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableArrayListExtra<Parcelable>("all_image")
                }
        }

        enableEdgeToEdge()

        setContent {
            // Without an image list the activity closes itself rather than showing an empty
            // gallery.
            if (images == null) {
                finish()
            } else {
                // Entries that are not CarouselUiModel are dropped, e.g. a list of three with one
                // other type yields two gallery items.
                showGallery(
                    items = images!!.filterIsInstance<CarouselUiModel>().map { ImageItem(it.id, it.variantName, it.imgUrl) },
                    productName = itemName,
                    initialId = selectedId,
                    onHeaderCloseClick = {
                        finish()
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs the event again; the cp option
        // is added only when the Intent carried one.
        val shopChannel = buildParams(shopUrl, shopId, ratItemIds?.toList())
        cpOption?.let { shopChannel.putOption(it) }
        AnalyticsTracker2.logEvent(
            AnalyticsTracker2.Channel.SHOP,
            "shop_item_full-screen_product-image",
            shopChannel
        )
    }
}
