/*
 * Configures a thumbnail view for ranking listings: at construction it sets a fallback drawable
 * for failed image loads and gives its base class the pixel sizes it uses.
 */
package com.valvilio.shopping.common.productlisting

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import com.valvilio.shopping.R

import thumbnail.BaseThumbnailView

class RankingListingThumbnailView(context: Context, attrs: AttributeSet?) : BaseThumbnailView(context, attrs) {
    init {
        setErrorImageResId(R.drawable.ranking_product_thumb_default)
        thumbnailWidth = resources.getDimensionPixelSize(R.dimen.product_search_thumb_width)
        // Reads system display metrics, so this is the full device screen width in pixels, not the
        // parent's width.
        screenWidth = Resources.getSystem().displayMetrics.widthPixels
    }
}
