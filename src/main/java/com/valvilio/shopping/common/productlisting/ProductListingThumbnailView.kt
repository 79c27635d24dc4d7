/*
 * A thumbnail view for horizontal product-listing cells. It uses the same placeholder drawable
 * while loading and on error, takes its size from a dimension resource, and records the width of
 * the whole screen.
 */
package com.valvilio.shopping.common.productlisting

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import com.valvilio.shopping.R

import thumbnail.BaseThumbnailView

/**
 * Attribute/property class mapping for Product Listing cell-layout's thumbnail image
 */
class ProductListingThumbnailView(context: Context, attrs: AttributeSet) : BaseThumbnailView(context, attrs) {
  init {
    setDefaultImageResId(R.drawable.ph_product_horizontal)
    setErrorImageResId(R.drawable.ph_product_horizontal)
    thumbnailSize = resources.getDimensionPixelSize(R.dimen.product_list_horizontal_thumbnail)
    // System display metrics describe the physical screen and do not reflect this view's context
    // configuration.
    val displayMetrics = Resources.getSystem().displayMetrics
    screenWidth = displayMetrics.widthPixels
  }
}
