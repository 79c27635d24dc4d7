package com.valvilio.shopping.common.productlisting

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.android.volley.toolbox.ImageLoader
import com.valvilio.shopping.App
import com.valvilio.shopping.common.ImageCache
import thumbnail.BaseThumbnailView

/**
 * Binding adapters of the product listing cells. Thumbnails load through one Volley image loader
 * on the app's request queue, with an in-memory cache of recent bitmaps.
 */
object ProductListingBindingAdapter {
    /** The views' network images (listing thumbnails, chat avatars) share this loader. */
    val imageLoader: ImageLoader by lazy { ImageLoader(App.get().queue, ImageCache(50)) }

    @JvmStatic
    @BindingAdapter("setImage")
    fun setImage(view: BaseThumbnailView, url: String?) {
        view.setImageUrl(url, imageLoader)
    }

    /** The marketing mark is shown on product-ad items only. */
    @JvmStatic
    fun setProductListingMarketingMark(view: ImageView, itemViewModel: ProductListingItemViewModel) {
        view.visibility = if (itemViewModel.showProductAd) View.VISIBLE else View.GONE
    }
}
