/*
 * Lets data binding layouts set ProductImageView properties through XML attributes. Each static
 * adapter forwards one bound value, unchanged, to the view setter of the same name.
 */
package com.valvilio.shopping.common.ui.widget

import androidx.databinding.BindingAdapter

object ProductImageViewBindingAdapters {
    @JvmStatic
    @BindingAdapter("setImageUrl")
    fun setImageUrl(view: ProductImageView, url: String?) {
        view.setImageUrl(url)
    }

    @JvmStatic
    @BindingAdapter("setDecorationUrl")
    fun setDecorationUrl(view: ProductImageView, url: String?) {
        view.setDecorationUrl(url)
    }

    /**
     * Primitive Boolean attributes cannot be null, so the view always receives true or false.
     */
    @JvmStatic
    @BindingAdapter("setAdultFlag")
    fun setAdultFlag(view: ProductImageView, adultFlag: Boolean) {
        view.setAdultFlag(adultFlag)
    }

    @JvmStatic
    @BindingAdapter("setCornerRadius")
    fun setCornerRadius(view: ProductImageView, radius: Int) {
        view.setCornerRadius(radius)
    }

    @JvmStatic
    @BindingAdapter("setStatusText")
    fun setStatusText(view: ProductImageView, statusText: String?) {
        view.setStatusText(statusText)
    }

    @JvmStatic
    @BindingAdapter("setIsSearchAd")
    fun setIsSearchAd(view: ProductImageView, isSearchAd: Boolean) {
        view.setIsSearchAd(isSearchAd)
    }

    @JvmStatic
    @BindingAdapter("setIsProductAd")
    fun setIsProductAd(view: ProductImageView, isProductAd: Boolean) {
        view.setIsProductAd(isProductAd)
    }
}
