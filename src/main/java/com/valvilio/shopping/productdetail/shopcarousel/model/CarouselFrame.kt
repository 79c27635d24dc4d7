/*
 * One carousel banner: its source, plus optional image and redirect URLs.
 */
package com.valvilio.shopping.productdetail.shopcarousel.model

data class CarouselFrame(
    val frameSrc: BannerSrcType,
    val imgUrl: String?,
    val rdrUrl: String?,
)
